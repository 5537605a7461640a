/*
 * Keeps typed references to one ConstraintLayout-rooted layout: two ShapeableImageView images and
 * a badge ImageView. The constructor only stores its arguments, with no lookup or null check, and
 * getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 头像控件。 */
    public final ShapeableImageView avatarImage;
    /** 图片控件。 */
    public final ShapeableImageView coverImage;
    /** 图标徽标控件。 */
    public final ImageView badgeImage;

    /**
     * All four fields are final, so an instance stays tied to the one view tree it was built from.
     */
    public AvatarBinding(ConstraintLayout root, ShapeableImageView avatarImage, ShapeableImageView coverImage, ImageView badgeImage) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
