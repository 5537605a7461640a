/*
 * Works the same way as InitCallback, but is handed to the plugin's init call rather than preInit,
 * and passes success or failure on to the host object.
 */
package app.sdk.bridge;

import util.ReflectionUtil;

public final class SdkInitCallback {
	public final Object callbackTarget;

	public SdkInitCallback(Object tag) {
		this.callbackTarget = tag;
	}

	public void onInitSuccess() {
		Object[] args = new Object[0];
		ReflectionUtil.invokeByName(this.callbackTarget, "onInitSuccess", args);
	}

	public void onInitFailure() {
		Object[] args = new Object[0];
		ReflectionUtil.invokeByName(this.callbackTarget, "onInitFailure", args);
	}
}
