package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import zeuqvtuleq.AbLTdEhPdpMHPFMBGI;

/**
 * Holds final references to the views passed in; nothing here inflates or looks them up.
 */
public final class PagerBinding implements AbLTdEhPdpMHPFMBGI {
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

    /**
     * root and footerLayout are both ConstraintLayout, so swapping them compiles but makes getRoot
     * return the footer.
     */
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
}
