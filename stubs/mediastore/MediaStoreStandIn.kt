// Stand-in for the device's media store (the host's MediaStore provider, authority "media"), which a JVM host doesn't
// have: it answers an image query with a row for each real image file under the device's external storage folder,
// newest first, with the columns asked for; an inserted image is a new file in its Pictures folder, written through
// the uri that the insert returns.
package mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Images.Media
import android.webkit.MimeTypeMap
import java.io.File

class MediaStoreStandIn : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(Media.DATA, Media.SIZE, Media.DISPLAY_NAME, Media.MIME_TYPE, Media.DATE_MODIFIED)
        val cursor = MatrixCursor(columns)
        Environment.getExternalStorageDirectory().walk()
            .filter { it.isFile && mimeType(it.name)?.startsWith("image/") == true }
            .sortedByDescending { it.lastModified() }
            .forEach { file ->
                cursor.addRow(columns.map { column ->
                    when (column) {
                        Media.DATA -> file.path
                        Media.SIZE -> file.length()
                        Media.DISPLAY_NAME -> file.name
                        Media.MIME_TYPE -> mimeType(file.name)
                        Media.DATE_MODIFIED -> file.lastModified() / 1000
                        else -> null
                    }
                })
            }
        return cursor
    }

    private fun picture(name: String) = File(Environment.getExternalStorageDirectory(), "${Environment.DIRECTORY_PICTURES}/$name")

    private fun mimeType(name: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val name = values?.getAsString(Media.DISPLAY_NAME) ?: return null
        val file = picture(name)
        file.parentFile!!.mkdirs()
        return if (file.createNewFile()) uri.buildUpon().appendPath(name).build() else null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
        picture(uri.lastPathSegment!!),
        ParcelFileDescriptor.parseMode(mode)
    )

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
