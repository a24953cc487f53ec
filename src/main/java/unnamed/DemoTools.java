package unnamed;

import java.util.Date;

public class DemoTools {
	public void checkTimeDirection2() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	
	
	public void checkTimeDirection3() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	public void checkTimeDirection4() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	
	public void checkTimeDirection5() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	public void checkTimeDirection6() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	public void checkTimeDirection7() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	public void checkTimeDirection1() {
		long start=System.currentTimeMillis();
		
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}else {
			System.out.println("Ok, time still moving forward");
		}
		
	}
	public Date makeDate1() {
		return new Date();
	}
	
	

	public void throwWrapped1() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void spinLoop4() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop5() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop6() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop7() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop8() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop1() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop2() {
		for(int i=0;i<10;++i)
		{
			
		}
	}
	public void spinLoop3() {
		for(int i=0;i<10;++i)
		{
			
		}
	}

	public Date makeDate2() {
		return new Date();
	}
	
	public Date makeDate3() {
		return new Date();
	}
	public Date makeDate4() {
		return new Date();
	}
	public Date makeDate6() {
		return new Date();
	}
	public Date makeDate7() {
		return new Date();
	}
	public Date makeDate8() {
		return new Date();
	}
	public Date makeDate5() {
		return new Date();
	}
	public void throwWrapped2() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void throwWrapped3() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void throwWrapped4() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void throwWrapped5() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void throwWrapped6() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void throwWrapped7() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void throwWrapped8() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void throwWrapped9() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	public static void sayHello1(String[] args) {
		System.out.println("Hello");
	}
	
	public static void sayHello4(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHello8(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHello2(String[] args) {
		System.out.println("Hello");
	}
	
	public static void sayHello6(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHello7(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHello5(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHello3(String[] args) {
		System.out.println("Hello");
	}

}
