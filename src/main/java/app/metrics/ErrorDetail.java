/*
 * Plain holder pairing an int code with a message string; both fields are public and mutable.
 */
package app.metrics;

public class ErrorDetail {
    public int code;
    public String message;

    public ErrorDetail(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
