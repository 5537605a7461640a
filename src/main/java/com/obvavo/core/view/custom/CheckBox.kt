/*
 * Implements a checkbox drawn from three layers: a stroked rounded border shown when unchecked,
 * and a filled rounded rect with a check mark shown when checked. The initial state comes from
 * android:checked in XML. After that, setChecked and toggle change the flag at once and post a
 * block that syncs layer visibility, redraws and calls the listener. So listeners run later on the
 * view's message queue, after the setter has returned.
 */
package com.obvavo.core.view.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.Checkable
import androidx.core.content.ContextCompat
import app.ui.glyph.CheckView
import app.ui.glyph.RoundedBorderView
import app.ui.glyph.RoundedRectView
import com.obvavo.core.R
import com.obvavo.core.view.BaseLayer
import com.obvavo.core.view.IView
import app.config.dp2px

class CheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
    ,defStyleAttr:Int = 0 )
    : IView<BaseLayer>(context, attrs,defStyleAttr), Checkable {

    internal val unselectLayers by lazy {
        RoundedBorderView(context).apply {
           paint.style = Paint.Style.STROKE
            strokeWidth = dp2px(context, 2f).toFloat()
            color = ContextCompat.getColor(context, R.color.c_ffffff)
        }
    }

    internal val selectLayers by lazy {
        RoundedRectView(context).apply{
            paint.style = Paint.Style.FILL
            radius = dp2px(context, 2f).toFloat()
            color = ContextCompat.getColor(context, R.color.c_6fd73c)
        }

    }

    internal val hookLayers by lazy {
        CheckView(context).apply {
            color = ContextCompat.getColor(context, R.color.c_ffffff)
        }
    }


    // 刷新选中状态图层并通知监听
    private val checkedNotifier = {
        post {
            selectLayers.visible = checked
            hookLayers.visible = checked
            unselectLayers.visible = !checked
            invalidate()
            onCheckedChangeListener?.invoke(checked)
        }
    }

    var onCheckedChangeListener:((Boolean) -> Unit)? = null

    internal var checked = false

    init{
        mLayersSet.add(selectLayers)
        mLayersSet.add(unselectLayers)
        mLayersSet.add(hookLayers)
        context.obtainStyledAttributes(attrs,R.styleable.CheckBox).apply{
            // The box starts unchecked when the attribute is absent.
            checked = getBoolean(R.styleable.CheckBox_android_checked,false)

            selectLayers.visible =checked

            hookLayers.visible =  checked

            unselectLayers.visible =!checked

            recycle()

            applyStyledAttributes(this)
        }
    }



    /**
     * The checked state at once; the layers follow it when the posted update runs.
     */
    override fun isChecked(): Boolean = checked



    override fun setChecked(check: Boolean) {
        // Returning early on an unchanged value means nothing is posted and the listener is not
        // called.
        if (checked == check) return

        checked = check

        checkedNotifier()
    }



    override fun toggle() {
        setChecked(!isChecked)
    }


}
