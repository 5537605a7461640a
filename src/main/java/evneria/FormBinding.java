/*
 * Exposes a form's name and email inputs, a label and a nested layouts.IncludedLayoutBinding, all
 * under a LinearLayout root.
 */
package evneria;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

final public class FormBinding implements ViewBinding {

    public final EditText emailInput;

    public final EditText nameInput;

    public final LinearLayout root;

    public final TextView label;

    public final layouts.IncludedLayoutBinding icon;

    /**
     * nameInput and emailInput are both EditText, so passing them in the wrong order compiles
     * silently and swaps which input callers read.
     */
    public FormBinding(
            final LinearLayout root,
            final EditText nameInput,
            final EditText emailInput,
            final layouts.IncludedLayoutBinding icon,
            final TextView label) {
        this.root = root;
        this.label = label;
        this.icon = icon;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
