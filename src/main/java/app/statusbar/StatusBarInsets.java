/*
 * Makes the status bar translucent, then moves a root layout's content below it by adding the
 * status bar height to its top padding.
 */
package app.statusbar;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBarInsets {
    public static void applyStatusBarPadding(@NonNull Activity activity, @Nullable ConstraintLayout root) {
        // The flag is set before the null check, so it applies even when root is null.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (root == null) return;

        // 获取原始 padding
        int paddingLeft = root.getPaddingLeft();
        int paddingTop = root.getPaddingTop();
        int paddingRight = root.getPaddingRight();
        int paddingBottom = root.getPaddingBottom();

        // 获取状态栏高度
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the dimension is missing, so the height stays 0 and the
        // padding is left unchanged.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }

        // 给原 padding 累加状态栏高度
        paddingTop += statusBarHeight;

        // 应用新的 padding
        root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
