/*
 * Fills a rounded rectangle with the shadow color, where each corner can have its own radius. The
 * constructor sets up the inherited paint once. onSizeChanged rebuilds the outline path from the
 * current bounds. draw only fills that stored path, so nothing shows until a size change has built
 * it.
 */
package com.obvavo.core.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.ui.glyph.LayerView
import com.obvavo.core.R
import com.obvavo.core.view.CornerRadii

/**
 * The four radii in corners are fixed for the drawable's lifetime, and only the path is rebuilt
 * when the size changes.
 */
class RoundRectShadowDrawable(
    context: Context,
    val corners: CornerRadii
) :
    LayerView(context, 0) {
    val rect = RectF()
    val path = Path()

    init {
        val strokeSize = 2
        val offset =
            (strokeSize.toFloat() / context.getResources().getDisplayMetrics().scaledDensity + 0.5f).toInt()
        paint.setStyle(Paint.Style.FILL)
        paint.setAntiAlias(true)
        paint.setDither(true)
        paint.setColor(context.getResources().getColor(R.color.function_shadow_color))
        paint.setStrokeWidth(offset.toFloat())
    }

    /**
     * The path is reused across frames, so drawing does no geometry work.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        super.onSizeChanged(width, height)
        // The rectangle is sized from the inherited bounds, not the width and height arguments,
        // and always starts at (0, 0).
        rect.set(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
        path.reset()
        // 从左上角开始顺时针绘制
        path.moveTo(rect.left, rect.top + this.corners.topLeft)
        if (this.corners.topLeft > 0) {
            // The oval is twice the radius on each side, and sweeping from 180 to 270 degrees
            // traces the top-left quarter. For example, with radius 10 the oval is (0,0,20,20) and
            // the path goes from (0,10) to (10,0).
            path.arcTo(
                RectF(
                    rect.left,
                    rect.top,
                    rect.left + this.corners.topLeft * 2,
                    rect.top + this.corners.topLeft * 2
                ),
                180f,
                90f
            )
        }
        // When the radius is 0 no arc is added, and this line keeps the corner as a sharp point.
        path.lineTo(rect.left + this.corners.topLeft, rect.top)

        path.lineTo(rect.right - this.corners.topRight, rect.top)
        if (this.corners.topRight > 0) {
            path.arcTo(
                RectF(
                    rect.right - this.corners.topRight * 2,
                    rect.top,
                    rect.right,
                    rect.top + this.corners.topRight * 2
                ),
                270f,
                90f
            )
        }
        path.lineTo(rect.right, rect.top + this.corners.topRight)

        path.lineTo(rect.right, rect.bottom - this.corners.bottomRight)
        if (this.corners.bottomRight > 0) {
            path.arcTo(
                RectF(
                    rect.right - this.corners.bottomRight * 2,
                    rect.bottom - this.corners.bottomRight * 2,
                    rect.right,
                    rect.bottom
                ),
                0f,
                90f
            )
        }
        path.lineTo(rect.right - this.corners.bottomRight, rect.bottom)

        path.lineTo(rect.left + this.corners.bottomLeft, rect.bottom)
        if (this.corners.bottomLeft > 0) {
            path.arcTo(
                RectF(
                    rect.left,
                    rect.bottom - this.corners.bottomLeft * 2,
                    rect.left + this.corners.bottomLeft * 2,
                    rect.bottom
                ),
                90f,
                90f
            )
        }
        path.lineTo(rect.left, rect.bottom - this.corners.bottomLeft)
        // Closing the path joins the last segment back to the start point on the left edge.
        path.close()
    }
}
