/*
 * Click listener that dismisses the dialog given at construction, whichever view was clicked.
 */
package listener;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was made for.
 */
public final class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
