/*
 * Handles a camera permission result for BigCharFragment: when granted it opens the magnifier
 * camera screen, otherwise it shows a short denial toast.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import ui.magnifier.camera.MagnifierCameraActivity
import com.blankj.utilcode.util.ToastUtils

class CameraPermissionCallback(private val fragment: BigCharFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // The Intent is built from the fragment's current context, so the fragment must still
            // be attached.
            fragment.startActivity(Intent(fragment.context, MagnifierCameraActivity::class.java))
        } else {
            ToastUtils.showShort(
                fragment.resources.getString(com.obvavo.component.bigChar.R.string.permission_denied)
            )
        }
    }
}
