/*
 * Appends two strings to a new StringBuilder and returns it, so callers can keep appending.
 */
package app.mediation;

public final class ConcatBuilder
{
    public static StringBuilder concatBuilder(String s1, String s2)
    {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(s1);
        stringBuilder.append(s2);
        return stringBuilder;
    }
}
