/*
 * Holds a list row's views, a button, an image and a nested RecyclerView, reached from the
 * ConstraintLayout root.
 */
package evneria;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

final public class ListItemBinding implements ViewBinding {

    public final Button button;

    public final ConstraintLayout root;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    /**
     * Each argument is stored in the final field of the same name, and getRoot hands back the root
     * argument unchanged.
     */
    public ListItemBinding(
            final ConstraintLayout root,
            final Button button, final ImageView imageView,
            final RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
