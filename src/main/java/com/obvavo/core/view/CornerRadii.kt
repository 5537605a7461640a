package com.obvavo.core.view

/**
 * The radius of each corner of a rounded rectangle, in px; 0 leaves that corner square.
 */
data class CornerRadii(
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float
)
