/*
 * Pairs a RecyclerView with a NoNetworkView under one ConstraintLayout root, giving the caller
 * typed handles to both. The constructor stores the three views as given, with no lookup or null
 * check, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavo.core.view.custom.NoNetworkView;

import androidx.viewbinding.ViewBinding;

public final class NoNetworkListBinding2 implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 列表控件。 */
    public final RecyclerView recyclerView;
    /** 无网络视图。 */
    public final NoNetworkView noNetworkView;

    public NoNetworkListBinding2(ConstraintLayout root, RecyclerView recyclerView, NoNetworkView noNetworkView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.noNetworkView = noNetworkView;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
