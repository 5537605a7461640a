/*
 * Wraps the single ImageView that forms one curtain preview item; that view is both the only field
 * and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obvavo.component.bigChar.R;

/**
 * View of big_char_item_curtain_preview: one curtain picture of the preview gallery.
 */
public final class CurtainItemBinding implements ViewBinding {
    public final ImageView curtain;

    private CurtainItemBinding(ImageView curtain) {
        this.curtain = curtain;
    }

    public static CurtainItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated view is cast to ImageView, so the layout's root must be one; no child
        // lookup is done.
        return new CurtainItemBinding((ImageView) inflater.inflate(R.layout.big_char_item_curtain_preview, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return curtain;
    }
}
