/*
 * Strokes a rounded-rectangle outline inside bounds, with color and width from styled attributes
 * and corner size from the inherited radius. The path is built only in onSizeChanged, so a later
 * change to radius or stroke width shows only after a new size change.
 */
package app.ui.glyph

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.obvavo.core.R

class RoundedBorderView(context: Context) : StrokeLayerView(context, 1) {
    private val path = Path()

    init {
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun applyAttributes(ta: TypedArray) {
        paint.color = ta.getColor(R.styleable.IView_layer_border_layers_color, Color.WHITE)
        paint.strokeWidth = ta.getDimension(R.styleable.IView_layer_border_layers_width, 2.0f)
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        // Keep the whole stroke inside the bounds
        val boundsX = paint.strokeWidth / 2
        // Insetting by half the stroke keeps the whole stroke inside; e.g. width 2 turns 0..100
        // into 1..99.
        bounds.inset(boundsX, boundsX)
        path.reset()
        val rectF = RectF()
        // Indexed assignment calls RectF.set(left, top, right, bottom). The corners go
        // bottom-right, bottom-left, top-left, top-right, each arc sweeping 90 degrees clockwise,
        // and close adds the right edge.
        rectF[bounds.right - radius * 2, bounds.bottom - radius * 2, bounds.right] = bounds.bottom.toFloat()
        path.arcTo(RectF(rectF), 0f, 90f)
        path.lineTo(bounds.left + radius, bounds.bottom.toFloat())
        rectF[bounds.left.toFloat(), bounds.bottom - radius * 2, bounds.left + radius * 2] = bounds.bottom.toFloat()
        path.arcTo(rectF, 90f, 90f)
        path.lineTo(bounds.left.toFloat(), bounds.top + radius)
        rectF[bounds.left.toFloat(), bounds.top.toFloat(), bounds.left + radius * 2] = bounds.top + radius * 2
        path.arcTo(rectF, 180f, 90f)
        path.lineTo(bounds.right - radius, bounds.top.toFloat())
        rectF[bounds.right - radius * 2, bounds.top.toFloat(), bounds.right.toFloat()] = bounds.top + radius * 2
        path.arcTo(rectF, 270f, 90f)
        path.close()
    }
}
