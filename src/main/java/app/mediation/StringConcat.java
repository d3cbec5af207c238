/*
 * Joins two strings with +; a null operand becomes the text "null".
 */
package app.mediation;

public final class StringConcat
{
    public static String concat(String argument, String result)
    {
        return argument + result;
    }
}
