/*
 * Collects independent sample methods: static printers of a fixed greeting, clock comparisons that
 * print one of three messages, methods that wrap a checked exception and rethrow it unchecked,
 * Date factories, and empty counting loops. The class has no fields, so calls share no state and
 * may come in any order. Each throwFailure method always fails, so callers must expect a
 * RuntimeException whose cause is a checked Exception with message Failed. Each reportTime method
 * compares a first System.currentTimeMillis reading with later readings taken inside its
 * conditions.
 */
package unnamed;

import java.util.Date;

/**
 * Has only the implicit no-argument constructor; an instance is needed just to reach the
 * non-static methods.
 */
public class MixedSamples {
	/**
	 * The args array is ignored, so null is accepted; each call writes one line, Hello, to
	 * System.out.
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

	public static void printHelloSeven( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloEight( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloNine( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloTen( String[] args ) {
		System.out.println( "Hello" );
	}

	public static void printHelloEleven( String[] args ) {
		System.out.println( "Hello" );
	}

	/**
	 * Identical output to the other print methods; none of them returns a value or reads its
	 * argument.
	 */
	public static void printHelloTwelve( String[] args ) {
		System.out.println( "Hello" );
	}

	/**
	 * The try block cannot complete, so the catch always runs and the method always throws.
	 */
	public void throwFailureOne() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex1 ) {
			// The RuntimeException keeps the checked exception as its cause. Its own message
			// becomes java.lang.Exception: Failed, taken from the cause's toString.
			throw new RuntimeException( ex1 );
		}
	}

	public void throwFailureTwo() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex2 ) {
			throw new RuntimeException( ex2 );
		}
	}

	/**
	 * Each call allocates a separate Date holding the time of the call in milliseconds since the
	 * epoch.
	 */
	public Date newDateOne() {
		return new Date();
	}

	/**
	 * The branch chosen depends on fresh clock reads in each condition, not on one saved second
	 * reading.
	 */
	public void reportTimeOne() {
		long start1 = System.currentTimeMillis();
		// Holds only when the system clock was adjusted backwards after start1 was taken.
		if ( System.currentTimeMillis() < start1 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start1 ) {
			// Taken when the second read is not below start1 and the third equals it, for example
			// start1 = 500, then 500 and 500.
			System.out.println( "Time stood still!" );
		} else {
			// Also reached when the third read differs from start1 after the second matched it,
			// for example 500, 500, 501.
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public Date newDateTwo() {
		return new Date();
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

	public void throwFailureThree() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex3 ) {
			throw new RuntimeException( ex3 );
		}
	}

	/**
	 * Same behaviour as throwFailureOne; nothing distinguishes the exceptions thrown by the
	 * different throwFailure methods except their stack traces.
	 */
	public void throwFailureFour() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex4 ) {
			throw new RuntimeException( ex4 );
		}
	}

	public void throwFailureFive() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex5 ) {
			throw new RuntimeException( ex5 );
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

	public void throwFailureSix() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex6 ) {
			throw new RuntimeException( ex6 );
		}
	}

	public void throwFailureSeven() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex7 ) {
			throw new RuntimeException( ex7 );
		}
	}

	/**
	 * Callers may mutate the returned Date freely, since no field keeps a reference to it.
	 */
	public Date newDateThree() {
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

	public Date newDateFour() {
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

	public void throwFailureEleven() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex11 ) {
			throw new RuntimeException( ex11 );
		}
	}

	/**
	 * Runs ten empty iterations with i1 from 0 to 9; the index never leaves the method.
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
		// The last counting loop, same shape: ten passes, no body, no result.
		for ( int i6 = 0; i6 < 10; i6++ ) {
		}
	}
}
