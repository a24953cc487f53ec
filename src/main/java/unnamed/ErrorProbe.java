/*
 * Collects standalone probe methods, each exercising one basic runtime behaviour: printing a line,
 * throwing a wrapped exception, creating a timestamp, comparing clock readings, or running an
 * empty counted loop. The class declares no fields, so calls share no state and can happen in any
 * order. Text goes only to standard output. Results leave a method only as a returned Date or a
 * thrown RuntimeException. Many bodies are identical, so a change to one behaviour must be
 * repeated in each copy that should follow it.
 */
package unnamed;

import java.util.Date;

public class ErrorProbe {

  /**
   * Prints "Hello" and a line separator. Because args is never read, a null, empty or filled array
   * gives the same output.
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

  /**
   * The try block always throws, so the catch always runs. Wrapping the checked Exception in a
   * RuntimeException lets the method leave out a throws clause. Callers get a RuntimeException
   * whose getCause() is the Exception carrying the message "Failed", and the method never returns
   * normally.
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

  /**
   * Each call allocates a new Date set to the current time in milliseconds since the epoch. Two
   * calls never share an instance, so mutating one returned value leaves later results untouched.
   */
  public Date currentDate() {
    return new Date();
  }

  public void verifyClockForward() {

    // This is the baseline reading that the tests below compare against.
    long previousTime = System.currentTimeMillis();

    // Each condition reads the clock again, so the two tests compare the baseline against
    // different samples. Example: with a baseline of 1000, a first re-read of 1000 fails the
    // less-than test, and a second re-read of 1000 prints "Time stood still!". Had the second
    // re-read returned 1001, the else branch would print instead.
    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      // Reached when neither test matched: the first re-read was not below the baseline and the
      // second was not equal to it.
      System.out.println("Ok, time still moving forward");
    }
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

  public void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a fresh current-time Date exactly as currentDate does. Nothing ties its value to
   * dateSecond or the other date methods beyond the order of the calls.
   */
  public Date dateFirst() {
    return new Date();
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

  public Date dateSecond() {
    return new Date();
  }

  public Date dateStamp() {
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

  public Date dateCopy() {
    return new Date();
  }

  public Date dateThird() {
    return new Date();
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

  public Date dateFourth() {
    return new Date();
  }

  public void verifyClockThree() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void verifyClockFour() {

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
   * The body matches throwFailureOne. A caller catching RuntimeException can recover the inner
   * Exception through getCause().
   */
  public void throwFailureSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void verifyClockFive() {

    long previousTime = System.currentTimeMillis();

    if (System.currentTimeMillis() < previousTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == previousTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void throwFailureSeven() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void throwFailureEight() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void verifyClockSix() {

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

  /**
   * Counts i from 0 to 9 with an empty statement as the body. Nothing is stored or returned and i
   * is local to the loop, so the only effect is the time spent iterating.
   */
  public void spinOne() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinTwo() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinCounter() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinDelay() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinIdle() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinRepeat() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinPause() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinHold() {
    for (int i = 0; i < 10; i++) ;
  }

  public void spinLoop() {
    // Like the other spin methods, changing the bound 10 alters only how many iterations run.
    for (int i = 0; i < 10; i++) ;
  }
}
