// Stand-in for the UMeng SDK's UMConfigure (the UMeng SDK is not served): it keeps the channel and whether UMeng is
// initialised, which the analytics stand-in (MobclickAgent, UMGameAgent) checks before it records anything.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static String channel;
    public static boolean initialized;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        initialized = true;
        if (logEnabled) Log.d("UMConfigure", "init " + appKey + " " + channel + " device type " + deviceType);
    }
}
