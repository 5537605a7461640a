/*
 * Reads a file's bytes on the IO dispatcher and shows them as an image in the preview activity.
 * When nothing could be read, it closes the activity with a cancelled result. No button listener
 * is attached here, so the page only displays the image.
 */
package com.obvavo.core.activity

import android.app.Activity
import activity.feedback.PhotoPreviewActivity
import com.obvavo.core.data.FileInfoDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.StorageUtils

class PreviewPageLoader(
    private val activity: PhotoPreviewActivity,
    private val fileInfoDTO: FileInfoDTO,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // readBytes runs only when openFileStream returns a stream; otherwise imgBytes is null.
        val imgBytes = withContext(Dispatchers.IO) {
            StorageUtils.openFileStream(activity, fileInfoDTO.path)?.let { StorageUtils.readBytes(it) }
        }
        if (imgBytes != null) {
            //显示到Ui上
            PhotoPreviewActivity.loadImage(activity, imgBytes)
        } else {
            //返回空的结果
            activity.setResult(Activity.RESULT_CANCELED, null)
            // Finishing after setResult makes the caller receive RESULT_CANCELED with no data
            // intent.
            activity.finish()
        }
    }
}
