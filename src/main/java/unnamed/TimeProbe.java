/*
 * Groups further copies of the five probe patterns, with hello printers named by ordinal plus more
 * clock comparisons and date factories. No field is declared, so each method works only with
 * locals and the system clock, and no result depends on an earlier call. Each clock comparison
 * prints exactly one of three messages per call. The date methods return a new Date each time, the
 * failure methods never return normally, and the spin methods have no effect beyond elapsed time.
 */
package unnamed;

import java.util.Date;

public class TimeProbe {

  /**
   * Prints "Hello" once per call. The static method ignores args, so null is accepted.
   */
  public static void printHelloFirst(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSecond(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloThird(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloFourth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloFifth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSixth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSeventh(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloEighth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloNinth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloTenth(String[] args) {
    System.out.println("Hello");
  }

  public void verifyClockForward() {

    // Readings are in milliseconds, so two reads taken within the same millisecond compare equal
    // and lead to the stood-still message.
    long previousTime = System.currentTimeMillis();

    // Example: with a baseline of 200, a re-read of 199 takes this branch. If the re-read is 200,
    // the equality test reads the clock again before choosing between the last two messages.
    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * The Date reflects the clock at the moment of the call, not when the TimeProbe instance was
   * created.
   */
  public Date currentDate() {
    return new Date();
  }

  public void verifyClockStable() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * The catch receives the Exception thrown just above and rethrows it wrapped, so the checked
   * type never escapes and no throws clause is needed.
   */
  public void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Takes a baseline followed by up to two fresh reads and prints one line. Nothing is returned,
   * so callers can only observe standard output.
   */
  public void verifyClockTicking() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void throwFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Calling dateFirst and then dateSecond can yield equal getTime() values, since both use the
   * millisecond clock.
   */
  public Date dateFirst() {
    return new Date();
  }

  public Date dateSecond() {
    return new Date();
  }

  public void throwFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void verifyClockOne() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public Date dateStamp() {
    return new Date();
  }

  public void verifyClockJitter() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public Date dateThird() {
    return new Date();
  }

  public void throwFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a distinct Date object on every call, even when two calls fall in the same
   * millisecond.
   */
  public Date dateInstance() {
    return new Date();
  }

  public void verifyClockSync() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Builds its Date from the current clock rather than from an existing Date. The method takes no
   * argument, so there is nothing to copy from.
   */
  public Date dateCopy() {
    return new Date();
  }

  public void verifyClockSkew() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Each clock method here repeats the same three-way comparison. Editing one message leaves the
   * other copies unchanged.
   */
  public void verifyClockTwo() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void throwFailureSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Date dateFourth() {
    return new Date();
  }

  public void throwFailureSeven() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The outcome is always an unchecked RuntimeException whose cause has the message "Failed".
   */
  public void throwFailureEight() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Runs ten iterations, the same count as every other spin method. The name does not change the
   * bound.
   */
  public void spinTen() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinOne() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinCounter() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinTwo() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinDelay() {
    for (int i = 0; i < 10; i++) ;
  }

  /**
   * Only i changes inside the loop and it is discarded on return, so a call leaves no state
   * behind.
   */
  public void spinThree() {
    for (int i = 0; i < 10; i++) ;
  }
}
