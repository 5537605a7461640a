/*
 * Click handler that dismisses a request's dialog, then runs the request's dismiss action if one
 * is set.
 */
package app.media;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final PermissionRequest request;

    public DialogDismissListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        if (this.request.dialog != null) {
            this.request.dialog.dismiss();
            // Clearing the reference makes a second click skip the dismiss.
            this.request.dialog = null;
        }
        if (this.request.dismissAction != null) {
            this.request.dismissAction.run();
        }
    }
}
