/*
 * Callback that takes a single Boolean permission result and acts through the fragment it holds,
 * both for the camera launch and for the denial message.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.obvavo.component.bigChar.R
import ui.magnifier.camera.MagnifierCameraActivity

/**
 * 权限申请结果回调：授权成功后跳转到相机页面，权限被拒绝则弹出提示 Toast。
 */
class PermissionResultLambda(
    private val fragment: BigCharMagnifierFragment
) : Function1<Boolean, Unit> {
    /**
     * Only a grant opens MagnifierCameraActivity; a denial passes the permission_denied string instead.
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // The explicit intent is built from the fragment's context, which is read at call
            // time.
            val cameraActivity = Intent(
                fragment.context, MagnifierCameraActivity::class.java
            )
            fragment.startActivity(cameraActivity)
        } else {
            // The message text is taken from the fragment's resources when the denial arrives.
            ToastUtils.showShort(
                fragment.resources.getString(R.string.permission_denied)
            )
        }
    }
}
