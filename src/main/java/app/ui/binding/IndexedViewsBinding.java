/*
 * Holds a ConstraintLayout root, an ImageView, two plain Views and an int variant supplied by the
 * caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IndexedViewsBinding implements ViewBinding {
    /**
     * Stored as given and read only by getRoot, where its value does not change the result.
     */
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View leftView;
    @NonNull
    public final View rightView;

    /**
     * leftView and rightView are both View, so passing them in swapped order still compiles.
     */
    public IndexedViewsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image,
            @NonNull View leftView,
            @NonNull View rightView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.image = image;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every variant shares the same root view.
        switch (variant) {
            default:
                return rootView;
        }
    }

}
