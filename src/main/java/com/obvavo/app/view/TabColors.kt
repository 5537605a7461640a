/*
 * Reads the selected and unselected tab title colors from the AppUi styleable attributes, falling
 * back to color resources when an attribute is unset.
 */
package com.obvavo.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.passyear.bigbeetg.R

class TabColors(context: Context, attrs: AttributeSet?) {
    @JvmField
    var selectedTitleColor: Int

    @JvmField
    var unselectedTitleColor: Int

    init {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.AppUi
                )

            // Index 0 holds the selected color.
            selectedTitleColor = typedArray.getColor(
                0,
                ContextCompat.getColor(
                    context, R.color.tab_selected_title_color
                )
            )
            unselectedTitleColor =
                typedArray.getColor(
                    1,
                    ContextCompat.getColor(
                        context, R.color.tab_unselect_title_color
                    )
                )

            // The array is recycled only after both reads, since a recycled TypedArray must not be
            // read again.
            typedArray.recycle()


    }
}
