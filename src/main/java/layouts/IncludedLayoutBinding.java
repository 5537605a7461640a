/*
 * Binds the title-bar layout. bind finds the back icon and then the title under the given root,
 * and wraps all three views in a binding. It throws if either child is missing.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavo.core.R;

/**
 * Views of the included title bar (base_title_bar): its root, the back icon and the title.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backIcon;
    public final TextView title;

    private IncludedLayoutBinding(FrameLayout root, ImageView backIcon, TextView title) {
        this.root = root;
        this.backIcon = backIcon;
        this.title = title;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        // id is updated before each lookup, so the exception below names the id that was searched
        // for and not found.
        int id = R.id.iv_back;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // The root itself is cast, so rootView must be a FrameLayout or this throws
                // ClassCastException.
                return new IncludedLayoutBinding((FrameLayout) rootView, backIcon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
