/*
 * Holds a ConstraintLayout root and one Button from the same layout; the caller passes views it
 * has already found, and getRoot returns the root for display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 按钮控件。 */
    public final Button actionButton;

    public ButtonBinding(ConstraintLayout root, Button actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
