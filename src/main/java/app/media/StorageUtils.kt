/*
 * Storage helpers for locating, reading and writing media files. resolveTreeUri builds a
 * document-tree Uri for a path under StoragePaths.androidDataPath, walking up to the nearest
 * ancestor whose probe query is not refused. openFileStream uses that Uri on API 33 and above, a
 * fixed tree Uri on older versions, or a plain file stream for paths outside Android/data.
 * readBytes drains a stream into memory. saveBitmapToGallery inserts a JPEG into MediaStore images
 * and reports the outcome as a Result instead of throwing.
 */
package app.media

import android.annotation.SuppressLint
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.content.Context
import paths.StoragePaths
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object StorageUtils {
    /**
     * The result is null when splitPath lies outside the Android/data prefix, or when a probe
     * fails with anything other than SecurityException.
     */
    fun resolveTreeUri(
        context: Context,
        filePath: String,
        splitPath: String
    ): Uri? {
        if (!splitPath.startsWith(StoragePaths.androidDataPath)) {
            return null
        }
        // The bare prefix is returned without any probe query.
        if (splitPath == StoragePaths.androidDataPath) {
            val encodedDataPath = "".replace("/", "%2F")
            return Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F$encodedDataPath")
        }
        // Strip the Android/data prefix
        val relativePath = splitPath.replaceFirst(StoragePaths.androidDataPath, "")
        // Encoded separators are decoded so that the split below handles both "%2F" and "/".
        val decodedString = relativePath.replace("%2F", "/")
        // 从编码的路径中获取路径列表
        val pathParts = decodedString.split("/").filter { it.isNotBlank() }
        // For example, a remainder of "/pkg/files" becomes the parts [pkg, files], which are
        // rejoined as "pkg%2Ffiles".
        val encodedDataPath = pathParts.reduce { acc, part -> "$acc%2F$part" }
        var deletePath = encodedDataPath
        if (deletePath.startsWith("/")) {
            deletePath = deletePath.substring(1)
        }
        val collectionUri = Uri.parse(
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${
                deletePath.replace("/", "%2F")
            }"
        )
        // 创建基础文档路径
        val filePathUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            collectionUri, filePath
        )
        // A SecurityException from the probe leads to a retry one level up. A null cursor makes
        // the !! throw, and that is caught below, giving null.
        return try {
            // Probe whether the tree is accessible
            context.contentResolver.query(filePathUri, null, null, null, null)!!.close()
            collectionUri
        } catch (e: SecurityException) {
            // 获取上一级目录
            val parentParts = pathParts.subList(0, pathParts.size - 1)
            // For example, a denied "com.x%2Ffiles" is retried as "com.x"; a denied "com.x" has no
            // parent to retry, so the result is null.
            val parentPath = parentParts.reduceOrNull { acc, part -> "$acc%2F$part" } ?: return null
            // 递归处理上一级目录路径
            resolveTreeUri(context, filePath, "${StoragePaths.androidDataPath}/$parentPath")
        } catch (e: Throwable) {
            // 其他错误返回 null
            null
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun openFileStream(
        context: Context,
        filePath: String,
    ): InputStream? {
        // Paths outside Android/data are opened directly, and FileInputStream throws
        // FileNotFoundException if the file cannot be opened.
        return if (filePath.startsWith(StoragePaths.androidDataPath)) {
            // On API 33 and above a null tree Uri makes the whole call return null.
            val collectionUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                StorageUtils.resolveTreeUri(context, filePath, filePath) ?: run {
                    return null
                }
            } else {
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2F")
            }
            // filePath is used as the document id inside the chosen tree.
            val filePathUri = DocumentsContract.buildDocumentUriUsingTree(
                collectionUri, filePath
            )
            context.contentResolver.openInputStream(filePathUri)
        } else {
            FileInputStream(File(filePath))
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 or 0. The caller's stream is closed through
     * the buffered wrapper, so it must not be reused.
     */
    fun readBytes(stream: InputStream): ByteArray {
        val inputStream = BufferedInputStream(stream)
        val outputStream = ByteArrayOutputStream()
        val buf = ByteArray(4096)
        while (true) {
            val readLength = inputStream.read(buf, 0, buf.size)
            if (readLength <= 0) {
                break
            }
            outputStream.write(buf, 0, readLength)
        }
        outputStream.flush()
        outputStream.close()
        inputStream.close()
        return outputStream.toByteArray()
    }

    /**
     * The display name depends only on timeMs, so two calls with the same value ask for the same
     * name.
     */
    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        timeMs: Long,
    ): Result<Uri> {
        val fileName = "exampleco_${timeMs}.jpg"
        // From Android Q on, the record goes to the primary external volume.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")
        // If no MIME type is known for "jpg", failure is returned before MediaStore is touched.
        return if (mimeType != null) {
            // Content resolver will process the contentvalues
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.DESCRIPTION, "")
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                // DATE_ADDED is stored in seconds, so 12345678 ms is stored as 12345.
                put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            }
            // runCatching turns every exception thrown inside, including the IOExceptions below,
            // into Result.failure.
            runCatching {
                // Content resolver will process the contentvalues
                context.contentResolver.run {
                    val uri = insert(collection, contentValues) ?: throw IOException("Failed to create new MediaStore record")
                    try {
                        openOutputStream(uri)?.run {
                            try {
                                // Quality 100 is the highest JPEG setting, and a false return from
                                // compress is treated as a failure.
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)) throw IOException("Failed to save bitmap.")
                            } finally {
                                // The stream is flushed and closed even when compression fails.
                                flush()
                                close()
                            }
                        } ?: throw IOException("Failed to get output stream.")
                    } catch (e: Exception) {
                        // A record whose picture could not be written is removed again.
                        delete(uri, null, null)
                        // The exception is rethrown after cleanup so that runCatching records it
                        // as the failure.
                        throw e
                    }
                    uri
                }
            }
        } else {
            Result.failure(RuntimeException("not support jpg"))
        }
    }
}
