/*
 * Reads the file at fileInfoDTO.path on the IO dispatcher. Back on the calling context, it passes
 * the bytes to PhotoAlbumPreviewActivity.loadImageBytes, or, when nothing was read, finishes the
 * activity with RESULT_CANCELED. Implementing suspend (CoroutineScope) -> Unit lets an instance be
 * passed directly to code expecting such a block.
 */
package com.obvavo.component.bigChar.ui

import android.app.Activity
import app.photoalbum.select.PhotoAlbumPreviewActivity
import com.obvavo.core.data.FileInfoDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.StorageUtils

class PreviewFileSaveCoroutine(
	private val activity: PhotoAlbumPreviewActivity,
	private val fileInfoDTO: FileInfoDTO
): suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = execute()

	suspend fun execute() {
		val fileBytes = withContext(Dispatchers.IO){
			PreviewFileReader(activity, fileInfoDTO).read()
		}
		if(fileBytes != null){
			PhotoAlbumPreviewActivity.loadImageBytes(activity, fileBytes)
		} else{
			activity.setResult(Activity.RESULT_CANCELED, null)
			activity.finish()
		}
	}

	class PreviewFileReader(
		private val activity: PhotoAlbumPreviewActivity,
		private val fileInfoDTO: FileInfoDTO
	){
		fun read(): ByteArray? {
			val inputStream = StorageUtils.openFileStream(activity, fileInfoDTO.path)
			// A missing stream means no read is attempted and the result is null.
			return inputStream?.let {
				StorageUtils.readBytes(inputStream)
			}
		}
	}
}
