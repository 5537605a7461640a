/*
 * Declares no methods, so T1, T2 and R constrain nothing.
 */
package functional;

public interface Combiner<T1, T2, R> {
}
