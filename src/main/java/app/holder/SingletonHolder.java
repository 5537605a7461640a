/*
 * Exposes one shared, raw-typed instance of an empty Holder implementation.
 */
package app.holder;

public final class SingletonHolder<R> {
     public static final HolderImpl instance = new HolderImpl<>();

     public static final class HolderImpl<R> implements Holder<R> {}}
