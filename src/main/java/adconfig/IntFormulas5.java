/*
 * Computes ((a + b) * c + d) * e in int arithmetic, wrapping on overflow.
 */
package adconfig;

public final class IntFormulas5 {
  public static int addMultiplyScale(
      int a, int b, int c, int d, int e) {
    return ((((a + b) * c) + d) * e);
  }
}
