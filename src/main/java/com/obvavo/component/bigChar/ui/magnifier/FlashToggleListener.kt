/*
 * Keeps the camera flash matched to a toggle, with the camera view read from the activity's
 * binding on every change.
 */
package com.obvavo.component.bigChar.ui.magnifier

import android.widget.CompoundButton
import ui.magnifier.camera.MagnifierCameraActivity
import com.otaliastudios.cameraview.controls.Flash
import app.ui.binding.CameraBinding

// 闪光灯模式切换监听.
class FlashToggleListener(
    val activity: MagnifierCameraActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val binding: CameraBinding = activity.binding
        // Checked selects TORCH, which keeps the light on continuously; unchecked selects OFF.
        binding.cameraView.flash = if (isChecked) Flash.TORCH else Flash.OFF
    }
}
