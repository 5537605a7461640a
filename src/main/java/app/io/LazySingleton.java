/*
 * Wraps a Provider so that its factory runs on the first get and the result is cached.
 * Double-checked locking on a volatile field means concurrent first callers call the factory once.
 * Each value passes Checks.checkNotNull before it is stored.
 */
package app.io;

import util.Checks;

public final class LazySingleton implements Provider<Object> {
    public final Provider factory;

    public volatile Object instance;

    public LazySingleton(Provider factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        if (this.instance == null) {
            synchronized(this) {
                // A second check under the lock stops a thread that waited on the lock from
                // calling the factory again after another thread has filled instance.
                if (this.instance == null) {
                    Object value = this.factory.get();
                    Checks.checkNotNull(value);
                    this.instance = value;
                }
            }
        }

        return this.instance;
    }
}
