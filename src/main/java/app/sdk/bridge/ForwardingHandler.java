package app.sdk.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import util.ReflectionUtil;

/**
 * Answers a call on a host-side category interface with the plugin's public method of the same name and arguments.
 */
class ForwardingHandler implements InvocationHandler {
	final Object target;

	ForwardingHandler(Object target) {
		this.target = target;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		return ReflectionUtil.invokeByName(target, method.getName(), args == null ? new Object[0] : args);
	}
}
