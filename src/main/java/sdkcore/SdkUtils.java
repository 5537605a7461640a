package sdkcore;

import com.garvirex.utils.SdkError;

import java.lang.reflect.Method;

import util.ViewFinder;

/**
 * Lookups and logging for the SDK host activity.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    /** The method of that name and parameters declared by type or a superclass, made accessible. */
    public static Method findMethod(Class<?> type, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new SdkError("no method " + name + " in " + type.getName());
    }

    public static void logError(String message, Throwable error) {
        ViewFinder.report(message, error);
    }
}
