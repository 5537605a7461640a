package com.obvavo.component.bigChar.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fits its picture and can be zoomed, up to getMaxScale() times, through its image matrix.
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    fun isZoomable(): Boolean = drawable != null && width > 0 && height > 0

    fun getMaxScale(): Float = 4f

    /** Scales the picture to fit the view, then applies the zoom set in imageMatrix about the view centre. */
    fun updateBounds() {
        val picture = drawable ?: return
        val fit = Matrix()
        val scale = minOf(width.toFloat() / picture.intrinsicWidth, height.toFloat() / picture.intrinsicHeight)
        fit.postScale(scale, scale)
        fit.postTranslate((width - picture.intrinsicWidth * scale) / 2, (height - picture.intrinsicHeight * scale) / 2)
        fit.postConcat(zoom)
        super.setImageMatrix(fit)
    }

    private val zoom = Matrix()

    override fun getImageMatrix(): Matrix = zoom

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        updateBounds()
    }

    object MatrixPool {
        private val pool = ArrayDeque<Matrix>()

        fun obtain(): Matrix = pool.removeFirstOrNull()?.apply { reset() } ?: Matrix()

        fun recycle(matrix: Matrix) = pool.addLast(matrix)
    }
}
