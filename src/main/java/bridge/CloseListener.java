/*
 * Declares one no-argument callback, close(), for implementers to receive.
 */
package bridge;

public interface CloseListener {
    void close();
}
