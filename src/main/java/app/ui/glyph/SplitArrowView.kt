/*
 * Draws a left-pointing chevron as layer type 2: two round-capped strokes from a point 20% into
 * bounds on the center line out to the top and bottom edges. Rotation and stroke width follow the
 * same rules as ArrowView.
 */
package app.ui.glyph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.config.RectUtils
import com.obvavo.core.view.common.Direction

class SplitArrowView(context: Context) : StrokeLayerView(context, 2) {
    private val direction: Direction = Direction.LEFT
    private val m = Matrix()

    init {
        scale = 0.7f
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        m.reset()
        val dx = bounds.centerX()
        val dy = bounds.centerY()
        // direction is always LEFT, so angle is 0.
        val angle = when (direction) {
            Direction.RIGHT -> 180f
            Direction.BOTTOM -> 270f
            Direction.TOP -> 90f
            else -> 0f
        }
        m.postRotate(angle, dx, dy)
        canvas.concat(m)
        // For 100 by 100 bounds at the origin the strokes run from (20, 50) to (80, 0) and to (80,
        // 100).
        canvas.drawLine(
            bounds.left + bounds.width() * 0.2f, bounds.centerY(),
            bounds.centerX() + bounds.width() * 0.3f, bounds.top, paint
        )
        canvas.drawLine(
            bounds.left + bounds.width() * 0.2f, bounds.centerY(),
            bounds.centerX() + bounds.width() * 0.3f, bounds.bottom, paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        paint.strokeWidth = RectUtils.minSide(bounds) * 0.15f
    }
}
