/*
 * Receives one value; accept may throw any checked Exception.
 */
package functional;

public interface Consumer<T> {
    void accept(T value) throws Exception;
}
