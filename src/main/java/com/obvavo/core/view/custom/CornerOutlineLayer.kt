/*
 * Fills a rounded rectangle, inset 2 dp from each edge, whose four corners can each have their own
 * radius from corners. onSizeChanged shrinks bounds and rebuilds outline, and draw only fills that
 * saved path, so nothing shows until the first size change.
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

class CornerOutlineLayer(
    context: Context,
    val corners: CornerRadii
) : LayerView(context, 0) {

    // 画笔设置(填充模式)
    init {
        // Fill style paints the whole inside of the path in the resource colour rather than just
        // tracing its edge.
        paint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true

            color = context.resources.getColor(R.color.function_touch_up_color)
        }
    }

    private val inset: Int

    override val bounds = RectF()
    private val outline = Path()

    init {
        // 2 dp in pixels, rounded half up. For example, density 3.0 gives 6.5 → 6 px and 1.0
        // gives 2.5 → 2 px.
        inset = (2f * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(outline, paint)
    }

    /**
     * Bounds of 100 by 50 with inset 6 become (6, 6, 94, 44); width and height are read from
     * bounds before set replaces it, not from w and h.
     */
    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)

        bounds.set(
            inset.toFloat(), inset.toFloat(),
            bounds.width() - inset.toFloat(), bounds.height() - inset.toFloat()
        )

        // 创建路径
        outline.reset()

        val left = bounds.left
        val top = bounds.top

        // The path runs clockwise from the lower end of the top-left corner; each straight side
        // spans the ends of its two neighbouring corners, and a radius of 0 leaves a square
        // corner.
        outline.moveTo(left, top + corners.topLeft)

        // 如果左上部分不是直角,绘制圆角
        if (corners.topLeft > 0f) {
            val diameterTopLeft = 2 * corners.topLeft
            // Each arc starts at the current point, so arcTo adds no joining segment before it.
            outline.arcTo(RectF(left, top, left + diameterTopLeft, top + diameterTopLeft), 180f, 90f)
        }
        outline.lineTo(left + corners.topLeft, top)
        outline.lineTo(bounds.right - corners.topRight, top)

        // 如果右上部分不是直角,绘制圆角
        if (corners.topRight > 0f) {
            val diameterTopRight = 2 * corners.topRight
            // With right 94, top 6 and radius 8 the oval is (78, 6, 94, 22), and the arc runs from
            // 270° to 360°, from (86, 6) to (94, 14).
            outline.arcTo(RectF(bounds.right - diameterTopRight, top, bounds.right, top + diameterTopRight), 270f, 90f)
        }
        outline.lineTo(bounds.right, top + corners.topRight)
        outline.lineTo(bounds.right, bounds.bottom - corners.bottomRight)

        // 如果右下部分不是直角,绘制圆角
        if (corners.bottomRight > 0f) {
            val diameterBottomRight = 2 * corners.bottomRight
            outline.arcTo(RectF(bounds.right - diameterBottomRight, bounds.bottom - diameterBottomRight, bounds.right, bounds.bottom), 0f, 90f)
        }
        outline.lineTo(bounds.right - corners.bottomRight, bounds.bottom)
        outline.lineTo(left + corners.bottomLeft, bounds.bottom) // 左

        // 如果左下部分不是直角,绘制圆角
        if (corners.bottomLeft > 0f) {
            val diameterBottomLeft = 2 * corners.bottomLeft
            outline.arcTo(RectF(left, bounds.bottom - diameterBottomLeft, left + diameterBottomLeft, bounds.bottom), 90f, 90f)
        }
        outline.lineTo(left, bounds.bottom - corners.bottomLeft)

        // 闭合
        outline.close()
    }
}
