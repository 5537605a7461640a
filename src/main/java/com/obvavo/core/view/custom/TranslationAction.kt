package com.obvavo.core.view.custom

/**
 * The direction of a floating layout's last move, which decides where its next target may lie; LONGEST_PATH before
 * the first move.
 */
enum class TranslationAction {
    LONGEST_PATH, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
