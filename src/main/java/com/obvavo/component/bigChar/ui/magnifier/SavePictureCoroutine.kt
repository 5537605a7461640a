/*
 * Saves a bitmap to the gallery and shows a short toast from a string resource only when the save
 * reports success.
 */
package com.obvavo.component.bigChar.ui.magnifier

import android.graphics.Bitmap
import magnifier.preview.PreviewActivity
import com.blankj.utilcode.util.ToastUtils
import com.obvavo.component.bigChar.R
import app.media.StorageUtils

/**
 * 保存图片, 成功后弹出提示
 */
class SavePictureCoroutine(
    private val activity: PreviewActivity,
    private val resource: Bitmap
) {

    /**
     * Suspends, so it must be called from a coroutine; the current time in milliseconds goes along
     * with the bitmap, and a failed save shows nothing.
     */
    suspend operator fun invoke() {
        val imagePath = StorageUtils.saveBitmapToGallery(
            activity,
            resource, System.currentTimeMillis()
        )
        if (imagePath.isSuccess) {
            ToastUtils.showShort(
                activity.getString(R.string.save_picture_success_hint)
            )
        }
    }
}
