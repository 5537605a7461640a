package sdkutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import app.base.AppContextHolder;

/**
 * What the plugins ask of the app: its manifest meta-data, and facts about the app and the device.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The application meta-data value under key, as text; null when there is none. */
    public static String getMetaData(String key) {
        Context context = AppContextHolder.Companion.getInstance();
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** getAppVersionName, getAppPackageName, getDeviceId, getModel, isDevelopmentDevice, or printLog(priority, tag, text). */
    public static Object invokeNamed(String name, Object... args) {
        Context context = AppContextHolder.Companion.getInstance();
        switch (name) {
            case "getAppVersionName":
                try {
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            case "getAppPackageName":
                return context.getPackageName();
            case "getDeviceId":
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case "getModel":
                return Build.MODEL;
            case "isDevelopmentDevice":
                return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            case "printLog":
                return Log.println((Integer) args[0], (String) args[1], (String) args[2]);
            default:
                throw new IllegalArgumentException(name);
        }
    }
}
