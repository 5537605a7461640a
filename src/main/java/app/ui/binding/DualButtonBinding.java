/*
 * Holds a ConstraintLayout root with a left and a right Button; the constructor stores the views
 * it is given without lookup, so they must belong to the root it receives, and getRoot returns
 * that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 左侧按钮。 */
    public final Button leftButton;
    /** 右侧按钮。 */
    public final Button rightButton;

    public DualButtonBinding(ConstraintLayout root, Button leftButton, Button rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
