/*
 * Holds a ConstraintLayout root, an ImageView and an inner ConstraintLayout container; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView image;

    /**
     * The parameter order is root, image, container, which differs from the field order; root and
     * container share a type, so swapping them still compiles.
     */
    public ImageContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
