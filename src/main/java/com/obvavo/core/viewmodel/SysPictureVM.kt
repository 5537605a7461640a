/*
 * Queries the external MediaStore image collection on an IO coroutine and posts the results,
 * newest first, to a lazily created LiveData. Each cursor row becomes a FileInfoDTO with path,
 * name, size, modified time in milliseconds and MIME type, with fallbacks when the name or type is
 * null. Errors are logged rather than rethrown, so observers get whatever rows were read before a
 * failure.
 */
package com.obvavo.core.viewmodel

import android.app.Application
import android.database.Cursor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.AppFlags
import com.obvavo.core.data.FileInfoDTO
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SysPictureVM(application: Application) : AndroidViewModel(application) {

    /**
     * PicSelectVM reads this during construction, so the LiveData exists before any scan.
     */
    val scanResults = lazy {
        MutableLiveData<List<FileInfoDTO>>()
    }

    fun scanSysPicture() {
        // Runs off the main thread in viewModelScope, so clearing the view model cancels the scan.
        viewModelScope.launch(Dispatchers.IO) {

            val contentResolver = getApplication<Application>().contentResolver
            val queryUri = MediaStore.Images.Media.getContentUri("external")

            val fileInfoList: MutableList<FileInfoDTO> = ArrayList()

            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_MODIFIED
            )

            var cursor: Cursor? = null

            try {
                // A null cursor makes the !! throw, which the catch below handles, and the posted
                // list is then empty.
                cursor = contentResolver.query(queryUri, projection, null, null, null)!!

                // Indices are looked up once before the loop, and all five columns are in the
                // projection.
                val fileNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)

                var filePath : String

                val fileSizeColumn =
                    cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                var fileSize : Long

                val fileDisplayNameColumn =
                    cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                var fileDisplayName : String

                val dateModifiedColumn =
                    cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                var dateModifyTime : Long

                val mimeTypeColumn =
                    cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                var mimeType : String

                if (cursor.moveToFirst()) {
                    do {
                        filePath = cursor.getString(fileNameColumn)
                        fileSize = cursor.getLong(fileSizeColumn)
                        // A null display name falls back to the last path segment, so /a/b/c.jpg
                        // gives c.jpg.
                        fileDisplayName = cursor.getString(fileDisplayNameColumn) ?: File(filePath).name
                        // DATE_MODIFIED is in seconds
                        dateModifyTime = cursor.getLong(dateModifiedColumn) * 1000
                        // A null MIME type becomes the directory type when the path is a directory
                        // on disk, and an empty string otherwise.
                        mimeType = cursor.getString(mimeTypeColumn) ?: if (File(filePath).isDirectory) {
                            DocumentsContract.Document.MIME_TYPE_DIR
                        } else {
                            ""
                        }

                        fileInfoList.add(
                            FileInfoDTO(
                                filePath,
                                fileDisplayName,
                                fileSize,
                                dateModifyTime,
                                mimeType
                            )
                        )
                    } while (cursor.moveToNext())
                }
            } catch (e: Throwable) {
                // Every Throwable lands here, but the log is only written when the flag is set.
                if (AppFlags.enabled.get()) {
                    Log.e("scanAccessUri", "error", e)
                }
            } finally {
                // After closing, the list is posted with postValue, since this is not the main
                // thread. Comparing o2 to o1 sorts a date of 3000 before 1000.
                cursor?.close()
            }

            // newest first
            scanResults.value.postValue(
                fileInfoList.sortedWith { o1, o2 ->
                    o2.lastModifyDate.compareTo(o1.lastModifyDate)
                }
            )
        }
    }


}
