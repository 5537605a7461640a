/*
 * Shows one arrow glyph by adding an app.ui.glyph.ArrowView layer, built with 0 as its second
 * argument, to the inherited layer set.
 */
package com.obvavo.core.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.obvavo.core.R
import com.obvavo.core.view.BaseLayer
import com.obvavo.core.view.IView

class ArrowView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
        ,defStyleAttr :Int = 0
):IView<BaseLayer>(context,attrs,defStyleAttr){

    private val arrowLayers by lazy {
         app.ui.glyph.ArrowView(context, 0)
    }

    init {
        // Reading the lazy value here builds the layer during construction.
        mLayersSet.add(arrowLayers)
        arrowLayers.color = ContextCompat.getColor(context, R.color.c_ffffff)
    }

}
