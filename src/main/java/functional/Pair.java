/*
 * Declares no methods, so T1 and T2 expose no accessors.
 */
package functional;

public interface Pair<T1, T2> {
}
