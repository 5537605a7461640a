/*
 * Collects a button, left and right ImageViews and a footer ConstraintLayout under a
 * ConstraintLayout root. The constructor only assigns the final fields, so the caller must pass
 * views from one hierarchy; leftImage and rightImage share a type and can be swapped unnoticed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 按钮控件。 */
    public final Button button;
    /** 左侧图片控件。 */
    public final ImageView leftImage;
    /** 右侧图片控件。 */
    public final ImageView rightImage;
    /** 底部操作区布局。 */
    public final ConstraintLayout footerLayout;

    public ImagePairBinding(ConstraintLayout root, Button button, ImageView leftImage, ImageView rightImage, ConstraintLayout footerLayout) {
        this.root = root;
        this.button = button;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.footerLayout = footerLayout;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
