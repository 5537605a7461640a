/*
 * Holds a ConstraintLayout root and three ImageViews for left, center and right; getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final ImageView imageRight;

    /**
     * The three images are all ImageView and are matched only by position (left, center, right),
     * so a swap still compiles.
     */
    public ThreeImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageLeft,
            @NonNull ImageView imageCenter,
            @NonNull ImageView imageRight) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
