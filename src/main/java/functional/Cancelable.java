/*
 * Cancels work; cancel may throw any checked exception, so callers must handle it.
 */
package functional;

public interface Cancelable {
    void cancel() throws Exception;
}
