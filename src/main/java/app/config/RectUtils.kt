package app.config

import android.graphics.RectF

/**
 * Sizes taken from a drawing rect.
 */
object RectUtils {
    /** The shorter side, the base of stroke widths. */
    fun minSide(rect: RectF): Float = minOf(rect.width(), rect.height())
}
