/*
 * Host view that runs one ValueAnimator from 0 to 1 over 500 ms, linearly and repeating without
 * end, while the view is attached. The animator registers the view as its listener, but the
 * callbacks are final no-ops, so subclasses cannot override them; layer drawing still goes through
 * IView.
 */
package com.obvavo.core.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

/**
 *  需要实现动画的演示的，需要继承于此类
 */
abstract class IAnimView<E : BaseLayer> @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0) : IView<E>(context, attributeSet, defStyleAttr),
        ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener,
        Animator.AnimatorPauseListener {

    /**
     * 动画状态属性 0.0f -> 1.0f
     */
    private val mValueAnimator: ValueAnimator by lazy {
        // Built lazily on the first attach; RESTART with INFINITE repeat makes the value jump back
        // to 0 after each 1.0.
        return@lazy ValueAnimator.ofFloat(0.0f, 1.0f)
                .apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener(this@IAnimView)
                    addListener(this@IAnimView)
                }
    }

    final override fun onAnimationUpdate(anim: ValueAnimator) = Unit

    final override fun onAnimationRepeat(animation: Animator) = Unit

    final override fun onAnimationEnd(animation: Animator) = Unit

    final override fun onAnimationCancel(animation: Animator) = Unit

    final override fun onAnimationStart(animation: Animator) = Unit

    final override fun onAnimationPause(animation: Animator) = Unit

    final override fun onAnimationResume(animation: Animator) = Unit

    /**
     * @see [View.onAttachedToWindow]
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts only when not already running, so a re-attach does not restart a running cycle;
        // the clearAnimation inside resolves to the view's own method, since ValueAnimator has
        // none.
        mValueAnimator.takeIf {
            it.isRunning.not()
        }.apply {
            this?.apply {
                clearAnimation()
            }?.start()
        }
    }

    /**
     * @see [View.onDetachedFromWindow]
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the view animation, then cancel followed by end stops the endless animator once
        // the view leaves the window.
        mValueAnimator.apply {
            clearAnimation()
        }.also { animator ->
            animator.cancel()
            animator.end()
        }
    }
}
