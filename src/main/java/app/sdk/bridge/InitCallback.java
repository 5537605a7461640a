/*
 * Passes preInit results on to a host callback object by calling its no-argument onInitSuccess or
 * onInitFailure by name through ReflectionUtil.
 */
package app.sdk.bridge;

import util.ReflectionUtil;

public final class InitCallback {

	public final Object callbackTarget;

	public InitCallback(Object pTag) {
		callbackTarget = pTag;
	}

	public void onInitFailure() {
		Object[] objArray = new Object[0];
		ReflectionUtil.invokeByName(callbackTarget, "onInitFailure", objArray);
	}

	public void onInitSuccess() {
		Object[] objArray = new Object[0];
		ReflectionUtil.invokeByName(callbackTarget, "onInitSuccess", objArray);
	}
}
