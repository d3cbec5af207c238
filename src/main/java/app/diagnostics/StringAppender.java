/*
 * Appends both strings to the builder and returns its entire contents.
 */
package app.diagnostics;

public final class StringAppender {
    public static String appendBoth(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }
}
