package sdkutil;

import java.lang.reflect.Method;

import util.ReflectionUtil;

/**
 * Calls an action of one of the host SDK's modules through the host's invoke method.
 */
public final class ReflectInvoker {
    private ReflectInvoker() {
    }

    public static Object invokeSdk(Object sdk, Method invoke, String module, String action, Object[] args) {
        return ReflectionUtil.callMethod(sdk, invoke, module, action, args);
    }
}
