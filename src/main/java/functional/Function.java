/*
 * Maps a T to an R; apply may throw checked exceptions.
 */
package functional;

public interface Function<T, R> {
    R apply(T value) throws Exception;
}
