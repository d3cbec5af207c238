/*
 * Computes (a * b + c) * d in int arithmetic, wrapping silently on overflow.
 */
package adconfig;

public final class IntFormulas {
  public static int multiplyAddScale(
      int a, int b, int c, int d) {
    return (((a * b) + c) * d);
  }
}
