/*
 * Holds floating settings read once from the FloatingLayout styleable, with auto floating
 * defaulting to true and the rule to 0. It also keeps mutable state for each run: the last start
 * and target translations and the current animator.
 */
package com.obvavo.core.view.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import com.obvavo.core.R

class FloatingState(context: Context,attrs:AttributeSet?)   {
      //自动浮动
    val autoFloating:Boolean
    //浮动参考方式
    val floatingRule:Int
    /**
     * 上一次漂浮的起点与目标: startX, startY, targetX, targetY
     */
    val translations = FloatArray(4)

    init {
        context.obtainStyledAttributes(attrs,R.styleable.FloatingLayout).apply {
            autoFloating = getBoolean(R.styleable.FloatingLayout_autoFloating,true)
            floatingRule = getInt(R.styleable.FloatingLayout_floatingRule,0)
            recycle()
        }

    }

    var animator:Animator = AnimatorSet()

    val durationPerPixel = 5f
}
