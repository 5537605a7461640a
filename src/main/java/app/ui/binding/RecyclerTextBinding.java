/*
 * Holds a ConstraintLayout root, a RecyclerView list and a TextView label; getRoot returns the
 * root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView label;

    /**
     * The arguments are assigned one to one, in the same order the fields are declared.
     */
    public RecyclerTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.list = list;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
