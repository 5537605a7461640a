package sdkutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import app.base.AppContextHolder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

/**
 * What the plugins ask of the app: its manifest meta-data, and facts about the app and the device.
 */
public final class AppInfo {
    private AppInfo() {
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
        switch (name) {
            case "getAppVersionName":
                return AppUtils.getAppVersionName();
            case "getAppPackageName":
                return AppUtils.getAppPackageName();
            case "getDeviceId":
                return DeviceUtils.getAndroidID();
            case "getModel":
                return DeviceUtils.getModel();
            case "isDevelopmentDevice":
                return AppUtils.isAppDebug();
            case "printLog":
                return Log.println((Integer) args[0], (String) args[1], (String) args[2]);
            default:
                throw new IllegalArgumentException(name);
        }
    }
}
