/*
 * Serializable metadata for one document entry, with folder detection by MIME type.
 */
package com.obvavo.core.data

import android.provider.DocumentsContract
import java.io.Serializable

data class FileInfoDTO(
    val path: String,
    val name: String,
    val size: Long,
    val lastModifyDate: Long,
    val mimeType: String
): Serializable {
    /**
     * True only when mimeType exactly equals the DocumentsContract directory MIME type.
     */
    fun isFolder(): Boolean {
        return mimeType == DocumentsContract.Document.MIME_TYPE_DIR
    }
}
