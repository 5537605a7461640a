/*
 * Reads the GatherAnimView styleable's start horizontal and vertical biases, each falling back to
 * 0f when the attribute is absent.
 */
package com.obvavo.core.view.custom

import android.content.Context
import android.util.AttributeSet
import com.obvavo.core.R

class GatherAnimView2(context: Context,attrs:AttributeSet?) {

    var startHorizontalBias = 0f
    var startVerticalBias = 0f


    init {
        context.obtainStyledAttributes(attrs,R.styleable.GatherAnimView).apply {
            getDrawable(R.styleable.GatherAnimView_android_src)


            // The field's current value is passed as the default, so the initial 0f applies.
            startHorizontalBias = getFloat(R.styleable.GatherAnimView_startHorizontal_bias,startHorizontalBias)

            startVerticalBias = getFloat(R.styleable.GatherAnimView_startVertical_bias,startVerticalBias)


            recycle()
        }
    }

}
