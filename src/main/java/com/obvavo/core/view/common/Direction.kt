package com.obvavo.core.view.common

/**
 * Where an arrow glyph points.
 */
enum class Direction { LEFT, TOP, RIGHT, BOTTOM }
