/*
 * Draws an optional hint string centered in bounds, reading its text, color, shrink factor and
 * alpha from styled attributes. onSizeChanged resizes the paint text to fit bounds and onDraw
 * places it. Both return at once when the hint is null or empty.
 */
package app.ui.glyph

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.obvavo.core.R

class HintTextView(context: Context) : LayerView(context, 1) {
    private var hintText: String? = null
    private val textBounds = Rect()

    init {
        paint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        if (hintText.isNullOrEmpty()) return
        val cx = bounds.centerX().toFloat()
        val cy = bounds.centerY().toFloat()

        // Baseline offset that centers the text vertically
        val fontMetrics = paint.fontMetrics
        // Two baseline offsets from the center are averaged, one from top/bottom and one from
        // ascent/descent; e.g. top -30, bottom 8, ascent -28 and descent 7 give 11 and 10.5, so
        // 10.75.
        val offset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val offsetText: Float =
            ((fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent + offset) / 2
        canvas.drawText(hintText!!, cx, cy + offsetText, paint)
    }

    override fun applyAttributes(ta: TypedArray) {
        hintText = ta.getString(R.styleable.IView_layer_hint_text)
        color = (ta.getColor(R.styleable.IView_layer_hint_text_color, Color.WHITE))
        val scale = ta.getFloat(R.styleable.IView_layer_hint_text_shrink, 0.5f)
        // The shrink factor is applied only within 0 to 1; out-of-range values keep the current
        // scale.
        if (!(scale < 0 || scale > 1)) {
            this.scale = scale
        }
        val alpha = ta.getInteger(R.styleable.IView_layer_hint_text_alpha, -1)
        // The default -1 means no alpha was given, which leaves the paint alpha untouched.
        if (alpha in 0..255) {
            this.alpha = alpha
            paint.alpha = this.alpha
        }
    }

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        if (hintText.isNullOrEmpty()) return
        // Fit the text size to the width, then shrink it until it fits the height
        var textSize = paint.measureText(hintText)
        val width: Float = bounds.width()
        // Text size steps by 1 until the measured width crosses the bounds width: shrinking stops
        // at or below it, and growing stops at the first size not below it.
        if (textSize > width) {
            while (paint.measureText(hintText) > width) {
                paint.textSize = paint.textSize - 1f
            }
        } else if (textSize < width) {
            while (paint.measureText(hintText) < width) {
                paint.textSize = paint.textSize + 1f
            }
        }
        // textSize now holds the bounds height, which is the limit for the height pass below.
        textSize = bounds.height().toFloat()
        paint.getTextBounds(hintText!!, 0, hintText!!.length, textBounds)
        if (textBounds.height() > textSize) {
            do {
                paint.getTextBounds(hintText!!, 0, hintText!!.length, textBounds)
                if (textBounds.height() <= textSize) {
                    break
                } else {
                    paint.textSize = paint.textSize - 1f
                }
            } while (true)
        }
    }
}
