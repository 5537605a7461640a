package app.config

import android.content.Context
import android.util.TypedValue

/**
 * Density-independent pixels in pixels.
 */
fun dp2px(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
