/*
 * Custom view that holds a sorted set of layers and drives them through the view lifecycle: size
 * changes go to every layer, and onDraw paints the visible ones in set order. Measurement keeps
 * the view square unless both dimensions are exact. Subclasses fill mLayersSet, then call
 * applyStyledAttributes so each layer reads the IView styleable attributes.
 */
package com.obvavo.core.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.obvavo.core.R
import java.util.TreeSet

abstract class IView<E : BaseLayer> @JvmOverloads constructor(context: Context,
                                    val attributeSet: AttributeSet? = null,
                                    defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr) {

    @get:Keep
    val mLayersSet: TreeSet<E> by lazy {
        // Ordering comes from ZOrderComparator; if it ranks two layers as equal, the TreeSet keeps
        // only the first one added.
        return@lazy TreeSet<E>(ZOrderComparator())
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mLayersSet.filter {
            it.visible
        }.forEach {
            it.draw(canvas)
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        // Width 300 EXACTLY with height AT_MOST gives 300x300; when both are exact, each keeps its
        // own size.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            width = widthSize
            height = heightSize
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
            height = widthSize
        } else if (heightMode == MeasureSpec.EXACTLY) {
            width = heightSize
            height = heightSize
        } else {
            // Neither side exact: half the theme's actionBarSize, e.g. 112 px gives 56x56; a
            // missing attribute yields -1, which truncates to 0.
            width = (context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
                    .run {
                        val defaultSize = getDimensionPixelSize(0, -1)
                        recycle()
                        defaultSize
                    } * 0.5f)
                    .toInt()
            height = width
        }

        setMeasuredDimension(width, height)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layers get the full view size and apply their own scale inset.
        mLayersSet.forEach {
            it.onSizeChanged(w, h)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLayersSet.forEach {
            // TODO GC需要在合适的地方执行
        }
    }

    /**
     * 提供给子类调用，主要是调用增加的自定义属性调用
     * @see [applyStyledAttributes]
     */
    final fun applyStyledAttributes(a: TypedArray? = null) {
        // A fresh TypedArray is obtained and recycled for each layer, so no layer reads one that
        // was already recycled.
        mLayersSet.forEach { layer ->
            context
                    .obtainStyledAttributes(attributeSet, R.styleable.IView)
                    .apply {
                        layer.applyStyledAttributes(this)
                    }.apply {
                        recycle()
                    }
        }
    }
}
