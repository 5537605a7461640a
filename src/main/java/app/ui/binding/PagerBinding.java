/*
 * Binds the curtain preview screen: inflate builds big_char_activity_curtain_preview, looks up
 * five views by id and passes them, cast, to the constructor along with the root, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavo.component.bigChar.R;

public final class PagerBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 分页列表控件。 */
    public final ViewPager2 viewPager;
    /** 标题文本控件。 */
    public final TextView titleView;
    /** 图片控件。 */
    public final ImageView imageView;
    /** 按钮控件。 */
    public final Button actionButton;
    /** 底部操作区布局。 */
    public final ConstraintLayout footerLayout;

    public PagerBinding(ConstraintLayout root, ViewPager2 viewPager, TextView titleView, ImageView imageView, Button actionButton, ConstraintLayout footerLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.titleView = titleView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }

    /** Inflates big_char_activity_curtain_preview; the views are bound in the order of their ids. */
    public static PagerBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent leaves the root detached and ignores its XML layout params; the
        // caller attaches getRoot.
        View view = inflater.inflate(R.layout.big_char_activity_curtain_preview, null, false);
        // Index order matters: views[0] from R.id.curtain_preview_container becomes the
        // ViewPager2, views[3] from R.id.select the Button, and views[4] from R.id.toolbar the
        // footer ConstraintLayout.
        int[] ids = {R.id.curtain_preview_container, R.id.image_name_title, R.id.iv_back, R.id.select, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first id not found ends the loop with an exception naming that id's resource;
            // later ids are not checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // A view whose class does not match its cast throws ClassCastException here.
        return new PagerBinding((ConstraintLayout) view, (ViewPager2) views[0], (TextView) views[1], (ImageView) views[2],
                (Button) views[3], (ConstraintLayout) views[4]);
    }
}
