/*
 * Draws an arrow as three round-capped strokes meeting at the left end of the center line of
 * bounds. onDraw rotates the canvas about the bounds center by an angle chosen from direction.
 * onSizeChanged sets the stroke width once the base class has handled the new size.
 */
package app.ui.glyph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.config.RectUtils
import com.obvavo.core.view.common.Direction

class ArrowView(context: Context, kind: Int) : StrokeLayerView(context, kind) {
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
        // direction is always LEFT, so angle is 0 and the tip stays on the left.
        val angle = when (direction) {
            Direction.RIGHT -> 180f
            Direction.BOTTOM -> 270f
            Direction.TOP -> 90f
            else -> 0f
        }
        m.postRotate(angle, dx, dy)
        canvas.concat(m)
        // Head strokes: for bounds 0..100 square they run from (0, 50) to (40, 20) and to (40,
        // 80).
        canvas.drawLine(
            bounds.left, bounds.centerY(),
            bounds.centerX() - bounds.width() * 0.1f, bounds.centerY() - bounds.height() * 0.3f, paint
        )
        canvas.drawLine(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), paint)
        canvas.drawLine(
            bounds.left, bounds.centerY(),
            bounds.centerX() - bounds.width() * 0.1f, bounds.centerY() + bounds.height() * 0.3f, paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        // The stroke is 15% of the shorter side of bounds.
        paint.strokeWidth = RectUtils.minSide(bounds) * 0.15f
    }
}
