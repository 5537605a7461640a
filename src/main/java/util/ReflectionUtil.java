package util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.garvirex.utils.SdkError;

/**
 * Reflective calls across the app and the host SDK, whose classes the app does not compile against.
 */
public final class ReflectionUtil {
	private ReflectionUtil() {
	}

	/** Calls target's public method of that name whose parameters take args. */
	public static Object invokeByName(Object target, String name, Object[] args) {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
				return callMethod(target, method, args);
			}
		}
		throw new SdkError("no method " + name + " on " + target.getClass().getName());
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i].isPrimitive()
					? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) return false;
		}
		return true;
	}

	public static Object callMethod(Object target, Method method, Object... args) {
		try {
			method.setAccessible(true);
			return method.invoke(target, args);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw SdkError.create(e);
		}
	}

	/** The field of that name declared by type or one of its superclasses, made accessible. */
	public static Field getField(String name, Class<?> type) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ignored) {
			}
		}
		throw new NoSuchFieldException(name + " in " + type.getName());
	}
}
