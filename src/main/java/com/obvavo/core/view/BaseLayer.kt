/*
 * Base drawing layer that a host sorts by order(), sizes through onSizeChanged and paints through
 * draw, which forwards to onDraw; color and stroke width are kept in a lazily built anti-aliased
 * Paint.
 */
package com.obvavo.core.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt

abstract class BaseLayer(mContext: Context) : Layer {

    val zOrder: Int = 0

    var scale: Float = 1.0f

    var alpha: Int = 0xFF

    var visible: Boolean = true // 是否可视

    override fun order() = zOrder

    @get:ColorInt
    var color: Int
        get() = paint.color
        set(@ColorInt color) = paint.setColor(color)

    var strokeWidth: Float
        get() = paint.strokeWidth
        set(width) = paint.setStrokeWidth(width)

    open fun applyStyledAttributes(a: TypedArray?) {
        // Null is skipped, so applyAttributes only ever sees a non-null array.
        if (a != null) applyAttributes(a)
    }

    open fun applyAttributes(ta: TypedArray) = Unit

    override fun draw(canvas: Canvas) = onDraw(canvas)

    open fun onDraw(canvas: Canvas) = Unit

    // 绘制区域按 scale 围绕中心收缩
    open fun onSizeChanged(w: Int, h: Int): Unit = bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        .run {
            // Shrinks the full-size rect around its centre: w=200, h=100, scale=0.8 insets by 20
            // and 10, giving 20,10,180,90.
            bounds.inset((1 - scale) * bounds.width() / 2, (1 - scale) * bounds.height() / 2)
        }

    open val bounds: RectF by lazy { RectF() }

    val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
}
