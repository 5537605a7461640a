/*
 * Reads a candidate image's bytes off the main thread and shows them in the preview activity, then
 * gives the activity's button a click action for that image. If no bytes could be read, the
 * activity closes with a cancelled result. It runs as a suspending block that takes a coroutine
 * scope.
 */
package com.obvavo.core.activity

import android.app.Activity
import activity.feedback.PhotoPreviewActivity
import com.obvavo.component.bigChar.ui.ClickActionListener
import com.obvavo.core.data.ImageFileSelectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.StorageUtils

/**
 * Implementing this function type lets an instance be passed wherever a suspending block taking a
 * CoroutineScope is expected.
 */
class PreSelectPageLoader(
    private val activity: PhotoPreviewActivity,
    private val imageFileSelectInfo: ImageFileSelectInfo,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; invoking just runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Reading runs on the IO dispatcher and yields null when no stream opens; the UI steps
        // below resume on the caller's dispatcher.
        val imgBytes = withContext(Dispatchers.IO) {
            StorageUtils.openFileStream(activity, imageFileSelectInfo.fileInfoDTO.path)
                ?.let { StorageUtils.readBytes(it) }
        }
        // The button gets its listener only once the image is shown.
        if (imgBytes != null) {
            //显示到Ui上
            PhotoPreviewActivity.loadImage(activity, imgBytes)
            //添加按钮监听
            activity.binding.button.setOnClickListener(ClickActionListener(1, imageFileSelectInfo, activity))
        } else {
            //返回空的结果
            activity.setResult(Activity.RESULT_CANCELED, null)
            activity.finish()
        }
    }
}
