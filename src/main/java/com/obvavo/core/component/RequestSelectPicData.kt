/*
 * Serializable picker request; defaults mean single selection with preview enabled.
 */
package com.obvavo.core.component

import java.io.Serializable

data class RequestSelectPicData(
    val responseKey: String,
    val needPreview: Boolean = true,
    val multiMode: Boolean = false
) : Serializable
