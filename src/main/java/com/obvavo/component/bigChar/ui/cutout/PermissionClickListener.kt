/*
 * Routes a click on the edit screen: mode 0 confirms exit, and any other mode saves the picture,
 * first requesting storage permission below Android Q.
 */
package com.obvavo.component.bigChar.ui.cutout

import android.os.Build
import android.view.View
import app.media.PermissionUtils
import app.portrait.cutout.CutoutPortraitEditActivity

class PermissionClickListener(private val activity: CutoutPortraitEditActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) {
            activity.confirmExit()
        } else {
            // On Android Q and later, saving goes ahead without asking for write permission here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.savePicture()
            } else {
                PermissionUtils.requestWriteExternalStoragePermission(activity, activity.PermissionResultHandler())
            }
        }
    }

}
