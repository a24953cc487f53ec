/*
 * Provides independent sample methods that print Hello, report how the wall clock moved between
 * reads, always throw an unchecked exception wrapping a checked one, return new Date objects, and
 * run empty ten-pass loops. No fields exist, so the methods share no state and the order of calls
 * does not matter. Each reportTime method reads System.currentTimeMillis into a local, then reads
 * it again in each condition it tests, so its output reflects up to three separate readings. The
 * static print methods work without an instance, while the rest need one.
 */
package unnamed;

import java.util.Date;

/**
 * No fields or explicit constructors are declared; the default constructor is enough for every
 * instance method.
 */
public class TimeAndLoopSamples {
	/**
	 * Prints the fixed text Hello followed by a line break; args is never touched, so its contents
	 * and nullness do not matter.
	 */
	public static void printHelloOne( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloTwo( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloThree( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloFour( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloFive( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloSix( String[] args ) {
		System.out.println( "Hello" );
	}

	/**
	 * Last of the static printers, with the same single-line output as the others.
	 */
	public static void printHelloSeven( String[] args ) {
		System.out.println( "Hello" );
	}

	/**
	 * Always throws: the checked Exception is caught at once and rethrown wrapped, so the method
	 * never returns.
	 */
	public void throwFailureOne() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex1 ) {
			// Converting to RuntimeException removes the need for a throws clause at callers.
			// getCause yields the Exception with message Failed.
			throw new RuntimeException( ex1 );
		}
	}

	/**
	 * Prints one of three messages chosen by comparing start1 with later clock readings.
	 */
	public void reportTimeOne() {
		long start1 = System.currentTimeMillis();
		// Only a backwards change of the system clock between reads makes this true; a normal run
		// takes the other branches.
		if ( System.currentTimeMillis() < start1 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start1 ) {
			// A fresh read must equal start1 exactly. Given start1 = 2000, reads of 2000 then 2000
			// print this, while 2000 then 2001 fall through to the final message.
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public void throwFailureTwo() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex2 ) {
			throw new RuntimeException( ex2 );
		}
	}

	public void throwFailureThree() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex3 ) {
			throw new RuntimeException( ex3 );
		}
	}

	public void throwFailureFour() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex4 ) {
			throw new RuntimeException( ex4 );
		}
	}

	public void reportTimeTwo() {
		long start2 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start2 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start2 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public void reportTimeThree() {
		long start3 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start3 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start3 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public void reportTimeFour() {
		long start4 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start4 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start4 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public void throwFailureFive() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex5 ) {
			throw new RuntimeException( ex5 );
		}
	}

	public void throwFailureSix() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex6 ) {
			throw new RuntimeException( ex6 );
		}
	}

	/**
	 * Returns a newly allocated Date set to the current time; two calls in the same millisecond
	 * still return distinct objects.
	 */
	public Date newDateOne() {
		return new Date();
	}

	public Date newDateTwo() {
		return new Date();
	}

	public Date newDateThree() {
		return new Date();
	}

	public void throwFailureSeven() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex7 ) {
			throw new RuntimeException( ex7 );
		}
	}

	public void throwFailureEight() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex8 ) {
			throw new RuntimeException( ex8 );
		}
	}

	public void throwFailureNine() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex9 ) {
			throw new RuntimeException( ex9 );
		}
	}

	public void throwFailureTen() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex10 ) {
			throw new RuntimeException( ex10 );
		}
	}

	public void reportTimeFive() {
		long start5 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start5 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start5 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public Date newDateFour() {
		return new Date();
	}

	public void reportTimeSix() {
		long start6 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start6 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start6 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public Date newDateFive() {
		return new Date();
	}

	/**
	 * Like the other throwFailure methods, its RuntimeException message is java.lang.Exception:
	 * Failed, the toString of the wrapped cause.
	 */
	public void throwFailureEleven() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex11 ) {
			throw new RuntimeException( ex11 );
		}
	}

	public Date newDateSix() {
		return new Date();
	}

	public void reportTimeSeven() {
		long start7 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start7 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start7 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	/**
	 * Counts i1 from 0 up to 9 with an empty body; no value escapes the method.
	 */
	public void countLoopOne() {
		for ( int i1 = 0; i1 < 10; i1++ ) {
		}
	}

	public void countLoopTwo() {
		for ( int i2 = 0; i2 < 10; i2++ ) {
		}
	}

	public void countLoopThree() {
		for ( int i3 = 0; i3 < 10; i3++ ) {
		}
	}

	public void countLoopFour() {
		for ( int i4 = 0; i4 < 10; i4++ ) {
		}
	}

	public void countLoopFive() {
		for ( int i5 = 0; i5 < 10; i5++ ) {
		}
	}

	public void countLoopSix() {
		// Same empty ten-pass loop, with i6 as its local counter.
		for ( int i6 = 0; i6 < 10; i6++ ) {
		}
	}

	public void countLoopSeven() {
		for ( int i7 = 0; i7 < 10; i7++ ) {
		}
	}

	public void countLoopEight() {
		for ( int i8 = 0; i8 < 10; i8++ ) {
		}
	}

	public void countLoopNine() {
		for ( int i9 = 0; i9 < 10; i9++ ) {
		}
	}
}
