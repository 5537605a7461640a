/*
 * Holds a ConstraintLayout root, three TextViews and a RecyclerView; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TextsRecyclerItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView headerText;
    @NonNull public final TextView bodyText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView captionText;

    /**
     * Arguments come as header, body, caption, then recyclerView, but the fields declare
     * recyclerView before captionText. The three TextViews share a type, so misordered text
     * arguments still compile.
     */
    public TextsRecyclerItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView headerText,
                                     @NonNull TextView bodyText,
                                     @NonNull TextView captionText,
                                     @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.recyclerView = recyclerView;
        this.captionText = captionText;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
