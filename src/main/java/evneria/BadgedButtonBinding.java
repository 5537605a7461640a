/*
 * Groups the views of one inflated layout, a button with an image and a badge, so callers reach
 * them through final fields instead of repeated lookups.
 */
package evneria;

import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

final public class BadgedButtonBinding implements ViewBinding {

    public final TextView button;

    public final ImageView badgeView;

    public final ConstraintLayout container;

    public final FrameLayout root;

    public final ImageView imageView;

    /**
     * Arguments are positional; imageView and badgeView share a type, so swapping them still
     * compiles but wires the wrong view into each field.
     */
    public BadgedButtonBinding(final FrameLayout root,
                               final TextView button,
                               final ImageView imageView, final ImageView badgeView,
                               final ConstraintLayout container) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
