package app.ui.glyph

import android.content.Context
import android.graphics.Canvas
import app.config.RectUtils

class RoundedRectView(context: Context) : StrokeLayerView(context, 2) {

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            bounds, radius, radius, paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        // Stroke is a tenth of the shorter side of bounds, so a 200 by 100 rect gets a 10 px
        // stroke.
        paint.strokeWidth = RectUtils.minSide(bounds) * 0.1f
    }
}
