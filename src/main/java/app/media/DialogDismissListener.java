package app.media;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final PermissionRequest request;

    public DialogDismissListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // Clears the dialog reference before running the action, so a second click does not
        // dismiss it again.
        PermissionRequest requestLauncher = this.request;
        if (requestLauncher.dialog != null) {
            requestLauncher.dialog.dismiss();
            requestLauncher.dialog = null;
        }
        // Runs even when no dialog was showing.
        if (requestLauncher.dismissAction != null) {
            requestLauncher.dismissAction.run();
        }
    }
}
