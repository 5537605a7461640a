/*
 * Holds a ConstraintLayout root, a ShapeableImageView avatar, and two TextViews for title and
 * subtitle; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * The constructor takes title before avatar and subtitle last; title and subtitle are both
     * TextView, so swapping them still compiles.
     */
    public ShapeImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull ShapeableImageView avatar,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
