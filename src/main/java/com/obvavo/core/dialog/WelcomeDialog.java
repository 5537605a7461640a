/*
 * Builds a centered, full-width dialog with no title from the permission layout, which the back
 * key and outside taps cannot dismiss. Building it also writes the current time into shared
 * preferences. The cancel button passes the dialog to DialogCancelListener.
 */
package com.obvavo.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obvavo.core.R;

import app.media.SharedPrefs;

import listener.DialogCancelListener;

public class WelcomeDialog extends Dialog {

    public static final int defaultFlag = 0;

    public WelcomeDialog(Context context) {
        super(context, R.style.PopupDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Zeroing the decor view's padding stops it from insetting the content inside the
        // full-width window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited attributes take effect only once they are passed back to the window.
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.local_ly_NoAnimation_Dialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_permission, null, false);
        setContentView(contentView);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SharedPrefs.getInstance();
        // Every construction overwrites both keys, so each holds the time of the latest dialog
        // rather than the first; the two separate calls can also differ by a few milliseconds.
        SharedPrefs.putValue(System.currentTimeMillis(), "install_time");
        SharedPrefs.putValue(System.currentTimeMillis(), "start_time");

        findViewById(R.id.permission_btn_cancel)
                .setOnClickListener(new DialogCancelListener(this));
    }
}
