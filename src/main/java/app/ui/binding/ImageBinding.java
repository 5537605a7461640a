/*
 * Holds a ConstraintLayout root and a single ImageView; the constructor only stores the two views,
 * and getRoot returns the root for placing on screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 图片控件。 */
    public final ImageView imageView;

    public ImageBinding(ConstraintLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
