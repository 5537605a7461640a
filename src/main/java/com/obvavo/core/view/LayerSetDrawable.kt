/*
 * Drawable counterpart of IView: keeps layers in a sorted set, draws the visible ones in set
 * order, and pushes alpha, colour filter and bounds changes down to every layer.
 */
package com.obvavo.core.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.IntRange
import java.util.TreeSet

abstract class LayerSetDrawable<E : BaseLayer> : Drawable() {

    val layers: TreeSet<E> by lazy {
        return@lazy TreeSet<E>(ZOrderComparator())
    }

    final override fun draw(canvas: Canvas) {
        layers.filter {
            it.visible
        }.forEach {
            it.draw(canvas)
        }
    }

    final override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        layers.forEach {
            // Values outside 0..255 leave the layers unchanged, though the drawable is still
            // invalidated.
            if (alpha >= 0x0 && alpha <= 0xFF) {
                it.alpha = alpha
                // Copied to the paint because BaseLayer keeps alpha only as a field.
                it.paint.alpha = it.alpha
            }
        }
        invalidateSelf()
    }

    final override fun setColorFilter(colorFilter: ColorFilter?) {
        layers.forEach {
            it.let {
                it.paint.colorFilter = colorFilter
            }
        }
        invalidateSelf()
    }

    final override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    final override fun onBoundsChange(bounds: Rect) {
        layers.forEach {
            // Only the size is passed, so layer bounds start at 0,0 rather than at the drawable's
            // left and top.
            it.onSizeChanged(bounds.width(), bounds.height())
        }
    }
}
