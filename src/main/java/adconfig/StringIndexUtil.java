/*
 * Concatenates the prefix with the decimal index; a null prefix yields "null" followed by the
 * digits.
 */
package adconfig;

public final class StringIndexUtil {
    public static String appendIndex(String prefix, int index) {
        return (prefix + index);
    }
}
