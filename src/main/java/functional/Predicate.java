/*
 * test takes no argument, so T never reaches the check.
 */
package functional;

public interface Predicate<T> {
    boolean test() throws Exception;
}
