/*
 * Holds three text views under a ConstraintLayout root: the primary one is an AppCompatTextView,
 * the secondary and tertiary are plain TextViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 主要文本控件。 */
    public final AppCompatTextView primaryText;
    /** 次要文本控件。 */
    public final TextView secondaryText;
    /** 第三文本控件。 */
    public final TextView tertiaryText;

    /**
     * secondaryText and tertiaryText have the same type, so the compiler cannot catch them passed
     * in the wrong order; the constructor stores them exactly as given.
     */
    public TextPairBinding(ConstraintLayout root, AppCompatTextView primaryText, TextView secondaryText, TextView tertiaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
