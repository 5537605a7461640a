/*
 * Bundles a button, an image, a RecyclerView list and a nested ConstraintLayout footer under a
 * ConstraintLayout root. Nothing is looked up here: the constructor stores the given views, so
 * they must come from one inflated hierarchy for getRoot to match them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ButtonImageListBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 按钮控件。 */
    public final Button button;
    /** 图片控件。 */
    public final ImageView imageView;
    /** 列表控件。 */
    public final RecyclerView recyclerView;
    /** 底部操作区布局。 */
    public final ConstraintLayout footerLayout;

    public ButtonImageListBinding(ConstraintLayout root, Button button, ImageView imageView, RecyclerView recyclerView, ConstraintLayout footerLayout) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
