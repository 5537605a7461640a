/*
 * Maps file extensions and MIME types to a fixed set of file kinds, with UNKNOWN as the fallback
 * and DIR for document-provider folders. Both lookups scan values() in declaration order and
 * return the first match. toMimeType goes the other way through Android's MimeTypeMap.
 */
package com.obvavo.core.utils

import android.webkit.MimeTypeMap

enum class FileType(val extension: String) {

    APK("apk"),
    DOC("doc"),
    DOCX("docx"),
    XLS("xls"),
    XLSX("xlsx"),
    PPT("ppt"),
    PPTX("pptx"),
    ZIP("zip"),
    RAR("rar"),
    MP3("mp3"),
    FLAC("flac"),
    APE("ape"),
    WMA("wma"),
    AAC("aac"),
    AMR("amr"),
    PNG("png"),
    JPEG("jpeg"),
    JPG("jpg"),
    GIF("gif"),
    MP4("mp4"),
    M4V("m4v"),
    MOV("mov"),
    WMV("wmv"),
    AVI("avi"),
    Log("log"),
    DIR("file_system_dir"),
    UNKNOWN("unknown"),
    OPUS("opus");

    companion object {

        private val GROUP_IMAGE = arrayOf(PNG, JPG, JPEG, GIF)

        private val GROUP_MUSIC = arrayOf(MP3, FLAC, APE, WMA, AAC, AMR, OPUS)

        private val GROUP_VIDEO = arrayOf(MP4, M4V, MOV, WMV, AVI)

        private val GROUP_ARCHIVE = arrayOf(ZIP, RAR)

        @JvmStatic
        fun indexWithExtension(extension: String): FileType {
            // The match is exact and case-sensitive, so "PNG" or ".png" both yield UNKNOWN.
            return FileType.values().find { it.extension == extension } ?: UNKNOWN
        }

        @JvmStatic
        fun indexWithMimeType(mimeType: String, fileName: String?): FileType {
            return when {
                // MimeTypeMap first turns the type into an extension, and a given file name must
                // also end with that extension. If the type maps to "jpg" but the name is
                // "a.jpeg", endsWith fails and the result is UNKNOWN.
                mimeType != "vnd.android.document/directory" -> FileType.values().find {
                    it.extension == MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) &&
                            (fileName.isNullOrEmpty() || fileName.endsWith(it.extension))
                } ?: UNKNOWN
                else -> DIR
            }
        }
    }

    fun toMimeType(): String? {
        return when (this) {
            // DIR has no real extension, so its MIME string is returned directly; other entries
            // give null when MimeTypeMap knows no type for them.
            DIR -> "vnd.android.document/directory"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension)
        }
    }
}
