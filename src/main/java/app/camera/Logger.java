/*
 * Sends log messages to a shared set of sinks and drops messages below a global minimum level. A
 * static block registers a default sink that forwards level 2 to Android warnings and level 3 to
 * errors, and it sets the threshold to 3.
 */
package app.camera;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

public final class Logger {
    public static final CopyOnWriteArraySet<Sink> sinks = new CopyOnWriteArraySet<>();
    public final String tag;

    static {
        // Levels: 2 is a warning, 3 an error; lower levels are not printed.
        Sink sink = (level, tag, message, throwable) -> {
            switch (level) {

                case 2:
                    Log.w(tag, message, throwable);
                    break;
                case 3:
                    Log.e(tag, message, throwable);
                    break;

            }
        };
        minLevel = 3;

        sinks.add(sink);
    }

    public Logger(@NonNull String tag) {this.tag = tag;}

    /**
     * This field has no initializer, so it keeps the 3 assigned in the static block; every Logger
     * shares it.
     */
    public static int minLevel;

    public final String log(int level, Object... data) {
        // Returns null without building a message when the level is below minLevel or no sinks are
        // registered.
        boolean should = minLevel <= level && sinks.size() > 0;
        if (!should) return null;
        StringBuilder s = new StringBuilder();
        Throwable throwable = null;
        for (Object datum : data) {
            // When several Throwables are passed, sinks receive the last one; each is also
            // appended as text.
            if (datum instanceof Throwable) throwable = (Throwable) datum;
            s.append(datum).append(" ");
        }
        // Example: log(3, "open", "failed") builds "open failed " and trimming removes the
        // trailing space.
        String message = s.toString().trim();
        for (Sink sink : sinks) sink.write(level, tag, message, throwable);
        return message;
    }

    /**
     * A sink to write the actual log.
     */
    public interface Sink {
        void write(
                int level,
                @NonNull String tag,
                @NonNull String message,
                @Nullable Throwable throwable
        );
    }
}
