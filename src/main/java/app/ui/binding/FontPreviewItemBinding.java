/*
 * Inflates a font-size preset item and finds its three text views by id, so that each row's texts
 * can be set through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavo.component.bigChar.R;

/**
 * Views of big_char_item_font_preview_effect: a font-size preset's title, tip and sample text.
 */
public final class FontPreviewItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView captionText;
    public final TextView sampleText;

    private FontPreviewItemBinding(ConstraintLayout root, TextView titleText, TextView captionText, TextView sampleText) {
        this.root = root;
        this.titleText = titleText;
        this.captionText = captionText;
        this.sampleText = sampleText;
    }

    public static FontPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params only; the view is not attached here.
        View view = inflater.inflate(R.layout.big_char_item_font_preview_effect, parent, false);
        // The order must match the constructor's parameters, since views[0], views[1] and views[2]
        // are passed by position.
        int[] ids = {R.id.effect_title, R.id.effect_tip, R.id.effect_sample};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id; getResourceName turns that id into its resource
                // name for the message.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FontPreviewItemBinding((ConstraintLayout) view, views[0], views[1], views[2]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
