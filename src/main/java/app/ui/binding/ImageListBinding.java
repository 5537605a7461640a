/*
 * Holds a ConstraintLayout root with an ImageView and a RecyclerView list. The constructor stores
 * the views it receives without looking them up or checking them, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 图片控件。 */
    public final ImageView imageView;
    /** 列表控件。 */
    public final RecyclerView recyclerView;

    public ImageListBinding(ConstraintLayout root, ImageView imageView, RecyclerView recyclerView) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
