/*
 * Displays a HintTextView layer through the inherited layer set, and offers a setter that recolors
 * that layer and then redraws.
 */
package com.obvavo.core.view.custom

import android.content.Context
import android.util.AttributeSet
import app.ui.glyph.HintTextView
import com.obvavo.core.view.BaseLayer
import com.obvavo.core.view.IView

class AutoSizeHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IView<BaseLayer>(context, attrs, defStyleAttr) {

    private val textLayer = HintTextView(context)

    init{
        mLayersSet.add(textLayer)
        // The constructor's attrs are not forwarded here; null is passed instead.
        applyStyledAttributes(null)
    }

    fun setTextColor(color:Int){
        textLayer.color = color
        invalidate()
    }
}
