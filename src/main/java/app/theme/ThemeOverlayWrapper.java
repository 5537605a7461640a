/*
 * Picks the context a view should inflate with when its attributes or default style name a
 * Material theme overlay. It reads the overlay id first. If the id is set and the context is not
 * already an OverlayContext for that same id, it wraps the context and reapplies the view's own
 * theme on top. Otherwise it returns the original context.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import app.context.OverlayContext;

public final class ThemeOverlayWrapper {
    @NonNull
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    @NonNull
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(@NonNull Context originalContext, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayResId;
        TypedArray a;

        var materialThemeOverlayAttr = originalContext.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        overlayResId = materialThemeOverlayAttr.getResourceId(0, 0);
        materialThemeOverlayAttr.recycle();
        // This check stops a context from being wrapped twice with the same overlay.
        var wrappedContext = originalContext instanceof OverlayContext && ((OverlayContext) originalContext).themeResId == overlayResId;

        if (overlayResId != 0 && !wrappedContext) {
            Context inflationContext = new OverlayContext(originalContext, overlayResId);
            a = originalContext.obtainStyledAttributes(attrs, themeAttrs);
            var themeResId = a.getResourceId(0, 0);
            var legacyThemeResId = a.getResourceId(1, 0);
            a.recycle();
            // android:theme takes priority; the Material theme attribute is used only when
            // android:theme is absent.
            var finalThemeResId = themeResId != 0 ? themeResId : legacyThemeResId;
            if (finalThemeResId != 0) {
                // This is applied with force true after the overlay, so the view's own theme
                // overrides matching overlay values.
                inflationContext.getTheme().applyStyle(finalThemeResId, true);
            }
            return inflationContext;
        } else {
            return originalContext;
        }
    }
}
