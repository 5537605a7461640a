/*
 * Holds a ConstraintLayout root, a RecyclerView list and a NoNetworkView; getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvavo.core.view.custom.NoNetworkView;

public final class NoNetworkListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NoNetworkView noNetworkView;
    @NonNull
    public final RecyclerView list;

    /**
     * The constructor takes list before noNetworkView, the reverse of the order the fields are
     * declared in.
     */
    public NoNetworkListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list,
            @NonNull NoNetworkView noNetworkView) {
        this.rootView = rootView;
        this.list = list;
        this.noNetworkView = noNetworkView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
