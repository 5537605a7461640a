/*
 * Holds a ConstraintLayout root, an inner content ConstraintLayout and a ProgressBar; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ProgressBar pbLoading;

    /**
     * Parameter names differ from the fields: container is stored as contentLayout and progress as
     * pbLoading, and root and container share a type.
     */
    public ProgressContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.contentLayout = container;
        this.pbLoading = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
