/*
 * Holds another set of independent copies of the same five behaviours: a static hello printer, a
 * method that always fails with a wrapped exception, a current-time Date factory, a clock
 * comparison that reports to standard output, and an empty ten-step loop. The class has no fields,
 * so nothing persists between calls and call order never matters. The static methods need no
 * instance. The others need one but use nothing from it. There are more printers, failure methods
 * and spin methods here than in the other probes, but each body matches one of the five patterns
 * line for line.
 */
package unnamed;

import java.util.Date;

public class RepeatProbe {

  /**
   * Being static, it can be called without constructing RepeatProbe. The parameter has the shape
   * of a main method's but is ignored.
   */
  public static void printHelloOne(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloTwo(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloThree(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloFour(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloFive(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSix(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSeven(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloEight(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloNine(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloTen(String[] args) {
    System.out.println("Hello");
  }

  /**
   * The thrown Exception is caught at once and rethrown wrapped, so each call ends with a
   * RuntimeException that carries the original as its cause. Code after a call to this method is
   * reached only through the caller's catch or finally.
   */
  public void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void verifyClockForward() {

    // Takes a wall-clock snapshot in milliseconds. Wall-clock time can move backwards if the
    // system clock is adjusted, and the first branch reports that case.
    long previousTime = System.currentTimeMillis();

    // Up to two re-reads follow: one for the less-than test and, only if that fails, one for the
    // equality test. Example: with a baseline of 5000, a re-read of 4990 prints the
    // time-travelling message and the second read never happens.
    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureSeven() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a new Date on each call. Compare two results with before, after or getTime rather than
   * ==, because distinct objects are never reference-equal.
   */
  public Date dateFirst() {
    return new Date();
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

  public void throwFailureEight() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The body is the same single comparison as verifyClockForward. It prints one message per call
   * and records nothing about the spread between readings.
   */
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

  public void throwFailureNine() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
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
   * Each call produces a separate Date. One taken within the same millisecond as dateFirst has an
   * equal getTime() value.
   */
  public Date dateSecond() {
    return new Date();
  }

  public void throwFailureTen() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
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

  public void throwFailureEleven() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureTwelve() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Runs ten iterations like every other spin method here. The name does not change the loop
   * bound.
   */
  public void spinTen() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinOne() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinWait() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinTwo() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinIdle() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinPause() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinThree() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinRepeat() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinLoop() {
    for (int i = 0; i < 10; i++) ;
  }

  /**
   * Like the other spin methods, it has no effect except elapsed time.
   */
  public void spinFour() {
    for (int i = 0; i < 10; i++) ;
  }
}
