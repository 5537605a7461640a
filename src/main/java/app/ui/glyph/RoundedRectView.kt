package app.ui.glyph

import android.content.Context
import android.graphics.Canvas
import app.config.RectUtils

class RoundedRectView(context: Context) : StrokeLayerView(context, 2) {

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            innerRect, cornerRadius, cornerRadius, strokePaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        // Stroke is a tenth of the shorter side of innerRect, so a 200 by 100 rect gets a 10 px
        // stroke.
        strokePaint.strokeWidth = RectUtils.minSide(innerRect) * 0.1f
    }
}
