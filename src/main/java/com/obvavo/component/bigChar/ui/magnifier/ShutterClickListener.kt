/*
 * Handles clicks on the camera screen by the actionId fixed at construction: 0 finishes the
 * activity, and any other value takes a picture.
 */
package com.obvavo.component.bigChar.ui.magnifier

import android.view.View
import ui.magnifier.camera.MagnifierCameraActivity
import com.otaliastudios.cameraview.controls.Mode
import app.ui.binding.CameraBinding

// 点击事件监听: 0 关闭放大镜, 其他为快门拍照.
class ShutterClickListener(
    val activity: MagnifierCameraActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            // 关闭放大镜.
            0 -> activity.finish()
            else -> {
                val binding: CameraBinding = activity.binding

                // 仅在非录像模式且当前没有正在拍照时才进行拍照.
                if (binding.cameraView.mode === Mode.VIDEO
                    || binding.cameraView.isTakingPicture
                ) return

                // The picture arrives through the camera view's listeners, not here; for example,
                // actionId 1 in picture mode with no capture running reaches this call.
                binding.cameraView.takePicture();
            }
        }
    }
}
