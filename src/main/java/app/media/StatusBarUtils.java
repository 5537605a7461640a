/*
 * Adjusts how the status bar looks. Two methods toggle dark status-bar icons through
 * vendor-specific window flags reached by reflection, and they silently do nothing when the needed
 * fields or methods are absent. A third sets window flags and a transparent status bar colour. The
 * last adds the system status bar height to a view group's top padding.
 */
package app.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtils {
    public static void setXiaomiDarkMode(Activity activity, boolean darkMode) {
        Class<?> windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is not used as an instance.
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Method method = windowClass.getMethod("setExtraFlags", int.class, int.class);
            Window window = activity.getWindow();
            // Because the flag is also passed as the mask, a value of 0 clears that one bit and
            // the flag value sets it.
            int flags = darkMode ? darkModeFlag : 0;
            method.invoke(window, flags, darkModeFlag);
        } catch (Exception e) {
        }
    }

    public static void setMeizuDarkMode(Activity activity, boolean darkMode) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int darkFlagValue = darkFlag.getInt(null);
            int currentFlags = meizuFlags.getInt(params);
            if (darkMode) {
                meizuFlags.setInt(params, currentFlags | darkFlagValue);
            } else {
                // Only the dark bit is cleared and the other bits stay intact: current 0b110 with
                // flag 0b010 becomes 0b100.
                meizuFlags.setInt(params, currentFlags & ~darkFlagValue);
            }
            // Changes to params take effect only once they are written back to the window.
            window.setAttributes(params);
        } catch (Exception e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void applyStatusBarPadding(ViewGroup viewGroup, Activity activity) {
        int paddingLeft = viewGroup.getPaddingLeft();
        int paddingTop = viewGroup.getPaddingTop();
        // A result of 0 means the platform dimension was not found, so no extra top padding is
        // added.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        viewGroup.setPadding(paddingLeft, paddingTop + (identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
    }
}
