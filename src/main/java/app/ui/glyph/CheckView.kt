/*
 * Draws a check mark as layer type 3: two round-capped strokes joined at a point below the center
 * of bounds, with stroke width following the bounds width.
 */
package app.ui.glyph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

class CheckView(context: Context) : LayerView(context, 3) {
    init {
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        // For 100 by 100 bounds at the origin the mark runs from (20, 50) to (40, 70) to (80, 30).
        canvas.drawLine(
            bounds.centerX() - bounds.width() * 0.30f, bounds.centerY(),
            bounds.centerX() - bounds.width() * 0.10f, bounds.centerY() + bounds.height() * 0.20f, paint
        )
        canvas.drawLine(
            bounds.centerX() - bounds.width() * 0.10f, bounds.centerY() + bounds.height() * 0.20f,
            bounds.centerX() + bounds.width() * 0.30f, bounds.centerY() - bounds.height() * 0.20f, paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        paint.strokeWidth = bounds.width() * 0.13f
    }
}
