/*
 * Holds the five views of the exit dialog as public final fields, each set once by the
 * constructor. getRoot returns the root ConstraintLayout.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of clear23_dialog_exit: the confirm and cancel buttons, the header and the message.
 */
public final class Clear23DialogExitBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final ConstraintLayout headerLayout;
    public final AppCompatTextView description;

    /**
     * Nothing is looked up or checked here. The caller must pass views already found in the
     * inflated layout, and a null is stored as given.
     */
    public Clear23DialogExitBinding(ConstraintLayout root, AppCompatButton confirmButton, AppCompatButton cancelButton,
            ConstraintLayout headerLayout, AppCompatTextView description) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.headerLayout = headerLayout;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
