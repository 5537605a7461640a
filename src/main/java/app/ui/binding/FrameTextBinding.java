/*
 * Keeps direct references to the views of one layout whose root is a FrameLayout, so callers avoid
 * repeated view lookups. getRoot returns that FrameLayout, not the inner ConstraintLayout
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final ImageView firstImage;
    @NonNull public final ImageView secondImage;
    @NonNull public final ConstraintLayout container;

    /**
     * Arguments are matched by position; firstImage and secondImage are both ImageView, so passing
     * them in swapped order still compiles.
     */
    public FrameTextBinding(@NonNull FrameLayout rootView,
                             @NonNull AppCompatTextView titleText,
                             @NonNull ImageView firstImage,
                             @NonNull ImageView secondImage,
                             @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
