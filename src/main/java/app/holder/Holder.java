package app.holder;

/**
 * Generic interface with no members, parameterized by type R.
 */
public interface Holder<R> {}
