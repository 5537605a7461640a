/*
 * Holds a ConstraintLayout root, three TextViews for title, subtitle and footer, and a
 * RecyclerView list as final fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TextsRecyclerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView footerText;
    @NonNull public final RecyclerView list;

    /**
     * The three TextView parameters share one type and are matched only by position, so passing
     * them in the wrong order still compiles.
     */
    public TextsRecyclerBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView titleText,
                                 @NonNull TextView subtitleText,
                                 @NonNull TextView footerText,
                                 @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
