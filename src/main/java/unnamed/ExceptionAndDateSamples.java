/*
 * Holds independent sample methods that print a fixed greeting, compare clock readings, wrap a
 * checked exception and rethrow it unchecked, create dates, and run empty counting loops. The
 * class has no fields, so calls share no state and may come in any order. The static print methods
 * need no instance. Each reportTime method reads System.currentTimeMillis once and then up to
 * twice more, and prints one of three messages depending on how those later readings compare. Each
 * throwFailure method always ends by throwing, and each newDate method returns a fresh Date.
 */
package unnamed;

import java.util.Date;

/**
 * Declares no fields or constructors, so the default constructor serves the instance methods and
 * nothing is shared between instances.
 */
public class ExceptionAndDateSamples {
	/**
	 * Never reads args, so a null or empty array works; prints Hello and a line separator to
	 * standard output on each call.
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

	public static void printHelloTwelve( String[] args ) {
		System.out.println( "Hello" );
	}

	/**
	 * Behaves like every other print method here; being static, it can be called without creating
	 * an instance.
	 */
	public static void printHelloThirteen( String[] args ) {
		System.out.println( "Hello" );
	}

	/**
	 * Takes a first clock reading, then up to two more, and prints exactly one of three messages
	 * per call.
	 */
	public void reportTimeOne() {
		long start1 = System.currentTimeMillis();
		// True only if the wall clock was set back between the two reads, because
		// System.currentTimeMillis follows system time and can go backwards.
		if ( System.currentTimeMillis() < start1 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start1 ) {
			// Needs the third reading to equal start1. With start1 = 1000, a second read of 1000
			// and a third of 1001, control skips this branch and reports forward movement.
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	/**
	 * Never returns normally; every call ends in a RuntimeException.
	 */
	public void throwFailureOne() {
		try {
			throw new Exception( "Failed" );
		} catch ( Exception ex1 ) {
			// Wrapping lets the method omit a throws clause. The new exception's message is the
			// cause's toString, java.lang.Exception: Failed, and getCause returns the original
			// exception.
			throw new RuntimeException( ex1 );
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

	/**
	 * Same three-way check as reportTimeOne, using its own local start6, so calls do not affect
	 * one another.
	 */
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

	/**
	 * Returns a new mutable Date for the current millisecond on every call, so a caller that
	 * changes it affects no other caller.
	 */
	public Date newDateOne() {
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

	public void reportTimeEight() {
		long start8 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start8 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start8 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public void reportTimeNine() {
		long start9 = System.currentTimeMillis();
		if ( System.currentTimeMillis() < start9 ) {
			System.out.println( "Time travelling, woo hoo!" );
		} else if ( System.currentTimeMillis() == start9 ) {
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}
	}

	public Date newDateTwo() {
		return new Date();
	}

	public Date newDateThree() {
		return new Date();
	}

	public Date newDateFour() {
		return new Date();
	}

	/**
	 * The body is empty: i1 runs from 0 through 9 for ten passes, and nothing is stored, printed
	 * or returned.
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

	public void countLoopTen() {
		for ( int i10 = 0; i10 < 10; i10++ ) {
		}
	}

	public void countLoopEleven() {
		// Same ten-pass loop; changing the bound of 10 changes only the number of passes.
		for ( int i11 = 0; i11 < 10; i11++ ) {
		}
	}
}
