package com.obvavo.core.view.common

/**
 * A back arrow with its shaft, or the chevron alone.
 */
enum class ArrowType { ARROW_DEFAULT, ARROW_NO_TAIL }
