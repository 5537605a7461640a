/*
 * Holds the views of a checkable row (checkbox, image and divider) under a ConstraintLayout root
 * that getRoot returns.
 */
package evneria;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

final public class CheckableItemBinding implements ViewBinding {

    public final CheckBox checkBox;

    public final View divider;

    public final ImageView imageView;

    public final ConstraintLayout root;

    /**
     * Each view is stored once in a final field, so a binding never points at different views
     * later.
     */
    public CheckableItemBinding(final ConstraintLayout root,
                                final CheckBox checkBox,
                                final ImageView imageView, final View divider) {
        this.root = root;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
