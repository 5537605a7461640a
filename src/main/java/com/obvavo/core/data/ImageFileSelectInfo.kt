/*
 * Pairs a file record with a selection flag; select is a var, so it can be toggled in place.
 */
package com.obvavo.core.data

import java.io.Serializable

data class ImageFileSelectInfo(
    var select: Boolean,
    val fileInfoDTO: FileInfoDTO
) : Serializable
