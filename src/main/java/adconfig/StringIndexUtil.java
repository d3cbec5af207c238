package adconfig;

public final class StringIndexUtil {
    public static String appendIndex(String a, int b) {
        return (a + b);
    }
}
