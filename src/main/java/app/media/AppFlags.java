/*
 * Holds one process-wide AtomicBoolean flag, set to true when the class loads.
 */
package app.media;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppFlags {
    public static final AtomicBoolean enabled;

    static {
        new ArrayList<>();
        enabled = new AtomicBoolean(true);
    }
}
