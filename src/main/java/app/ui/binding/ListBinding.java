/*
 * Holds a ConstraintLayout root and its RecyclerView; the constructor simply stores both
 * references, and getRoot returns the root for attaching to a screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 列表控件。 */
    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
