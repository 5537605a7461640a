/*
 * Holds the curtain grid screen's views, handed in already found; it has a public constructor and
 * does no lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of big_char_activity_curtain_grid_select: back button, curtain grid and top bar.
 */
public final class CurtainSelectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final RecyclerView selectCurtainContainer;
    public final ConstraintLayout toolbar;

    /**
     * Stores the four views as given; nothing here checks them for null.
     */
    public CurtainSelectBinding(ConstraintLayout root, ImageView ivBack, RecyclerView selectCurtainContainer, ConstraintLayout toolbar) {
        this.root = root;
        this.ivBack = ivBack;
        this.selectCurtainContainer = selectCurtainContainer;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
