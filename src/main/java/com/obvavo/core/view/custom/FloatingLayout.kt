/*
 * Moves the layout around inside its parent by chaining translation animations. Each call to
 * animateToRandomEdge picks a target from the parent bounds and the direction of the previous
 * move, then animates there in a straight line at constant speed. When a move ends and
 * autoFloating is set, the listener starts the next move. The shared FloatingState keeps the last
 * move's start and target in translations, plus the running animator, so each move depends on the
 * one before. Floating starts from init and on attach, and is cancelled on detach.
 */
package com.obvavo.core.view.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 在父布局范围内随机漂浮移动的布局
 */
class FloatingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val animationState = FloatingState(context, attrs)
    private val parentWidth: Int
        get() = (parent as? ViewGroup)?.width ?: 0

    private val parentHeight: Int
        get() = (parent as? ViewGroup)?.height ?: 0

    /**
     * These bounds keep the view inside the parent: -left puts its left edge on the parent's left
     * edge, and maxTranslationX puts its right edge on the parent's right edge. For example, a
     * parent 1000 wide with left 200 and width 100 gives -200..700. Before layout and without a
     * parent, every bound is 0.
     */
    private val minTranslationX: Int
        get() = -left

    private val maxTranslationX: Int
        get() = parentWidth - left - width

    private val minTranslationY: Int
        get() = -top

    private val maxTranslationY: Int
        get() = parentHeight - top - height

    /**
     * The end of each move starts the next one, which is what keeps the view floating. A cancel
     * removes this listener from the animator currently held in the state.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            if (animationState.autoFloating)
                animateToRandomEdge()
        }

        override fun onAnimationCancel(animation: Animator) {
            animationState.animator.removeListener(this)
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }


    /**
     * This runs during construction, before any parent or layout, so every range is 0..0 and the
     * first move targets 0,0 with a duration of 0.
     */
    init {
        if (animationState.autoFloating)
            animateToRandomEdge()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Floating stopped when the view left its window starts again when it returns.
        if (animationState.autoFloating && !animationState.animator.isRunning)
            animateToRandomEdge()
    }

    override fun onDetachedFromWindow() {
        // The cancel detaches the listener, so the chain of moves stops with the view.
        animationState.animator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 根据上一次的移动方向随机选取新的目标位置并开始漂浮动画
     */
    fun animateToRandomEdge() {
        // translations is changed in place and read back on the next call: indexes 0 and 1 hold
        // the start of the last move, and 2 and 3 hold its target.
        val arr = animationState.translations
        // 停止当前运行的动画
        if (animationState.animator.isRunning) animationState.animator.cancel()
        // 默认使用直线模式
        val endPoint = when(animationState.floatingRule) {
            // Only rule 0 is handled; any other floatingRule throws a RuntimeException.
            0 -> {
                // floatingTranslationX, floatingTranslationY, targetFloatingTranslationX, targetFloatingTranslationY
                val isMinX = arr[2].toInt() == minTranslationX
                val isMinY = arr[3].toInt() == minTranslationY
                val isMaxY = arr[3].toInt() == maxTranslationY
                val isMaxX = arr[2].toInt() == maxTranslationX
                // A target Y smaller than the start Y means TOP, and a target X smaller than the
                // start X means LEFT. Equal coordinates count as RIGHT or BOTTOM. If all four
                // values are zero, the next target is any point in the parent.
                val direct = when {
                    arr.all { it == 0f } -> TranslationAction.LONGEST_PATH
                    arr[3] < arr[1] -> if (arr[2] < arr[0]) TranslationAction.LEFT_TOP else TranslationAction.RIGHT_TOP
                    else -> if (arr[2] < arr[0]) TranslationAction.LEFT_BOTTOM else TranslationAction.RIGHT_BOTTOM
                }
                when (direct) {
                    TranslationAction.LONGEST_PATH -> {
                        floatArrayOf(
                            (minTranslationX..maxTranslationX).random().toFloat(),
                            (minTranslationY..maxTranslationY).random().toFloat()
                        )
                    }
                    // Branches split the ranges at 0, the laid-out position. For example, after a
                    // left-up move into the top-left corner, the next target lies right of and
                    // below that position. If the view is wider or taller than the parent, these
                    // ranges are empty and random() throws NoSuchElementException.
                    TranslationAction.LEFT_TOP -> {
                        when {
                            isMinX && isMinY -> floatArrayOf(
                                (0..maxTranslationX).random().toFloat(),
                                (0..maxTranslationY).random().toFloat(),
                            )
                            isMinX -> floatArrayOf(
                                (minTranslationX..maxTranslationX).random().toFloat(),
                                (minTranslationY..0).random().toFloat(),
                            )
                            else -> floatArrayOf(
                                (minTranslationX..0).random().toFloat(),
                                (minTranslationY..maxTranslationY).random().toFloat(),
                            )

                        }
                    }
                    TranslationAction.LEFT_BOTTOM -> {
                        when {
                            isMinX && isMaxY -> floatArrayOf(
                                (0..maxTranslationX).random().toFloat(),
                                (minTranslationY..0).random().toFloat(),
                            )
                            isMinX -> floatArrayOf(
                                (0..maxTranslationX).random().toFloat(),
                                (minTranslationY..maxTranslationY).random().toFloat(),
                            )
                            else -> floatArrayOf(
                                (minTranslationX..maxTranslationX).random().toFloat(),
                                (minTranslationY..0).random().toFloat(),
                            )
                        }
                    }
                    TranslationAction.RIGHT_TOP -> {
                        when {
                            isMaxX && isMinY -> floatArrayOf(
                                (minTranslationX..0).random().toFloat(),
                                (0..maxTranslationY).random().toFloat(),
                            )
                            isMaxX -> floatArrayOf(
                                (minTranslationX..0).random().toFloat(),
                                (minTranslationY..maxTranslationY).random().toFloat(),
                            )
                            else -> floatArrayOf(
                                (minTranslationX..maxTranslationX).random().toFloat(),
                                (0..maxTranslationY).random().toFloat(),
                            )
                        }
                    }
                    TranslationAction.RIGHT_BOTTOM -> {
                        when {
                            isMaxX && isMaxY -> floatArrayOf(
                                (minTranslationX..0).random().toFloat(),
                                (minTranslationY..0).random().toFloat(),
                            )
                            isMaxX -> floatArrayOf(
                                (minTranslationX..0).random().toFloat(),
                                (minTranslationY..maxTranslationY).random().toFloat(),
                            )
                            else -> floatArrayOf(
                                (minTranslationX..maxTranslationX).random().toFloat(),
                                (minTranslationY..0).random().toFloat(),
                            )
                        }
                    }
                }
            }
            else -> throw RuntimeException("不支持的漂浮路径计算规则")
        }
        // The move starts from the live translation, not the old target, so a move cancelled
        // part-way continues from where the view actually stopped.
        arr[0] = translationX
        arr[1] = translationY
        arr[2] = endPoint[0]
        arr[3] = endPoint[1]

        val replyX = abs(arr[2] - arr[0])
        val replyY = abs(arr[3] - arr[1])
        // This is the straight-line length in pixels. For example, from 0,0 to 300,400 it is 500,
        // and with durationPerPixel 2 the move lasts 1000 ms.
        val distance = sqrt(replyX.toDouble().pow(2) + replyY.toDouble().pow(2))
        // 设定速度
        val duration = (distance * animationState.durationPerPixel).toLong()

        // 计算动画
        val animateX = ObjectAnimator.ofFloat(this, "translationX", arr[0], arr[2])
        animateX.duration = duration

        val animateY = ObjectAnimator.ofFloat(this, "translationY", arr[1], arr[3])
        animateY.duration = duration

        // 添加动画结束监听器
        val animator = AnimatorSet().apply {
            playTogether(
                animateX,
                animateY
            )
            addListener(animatorListener)
            // A linear interpolator keeps the speed constant, so durationPerPixel holds over the
            // whole path.
            interpolator = LinearInterpolator()
        }

        // The animator is stored so that isRunning checks, cancels and the listener's removal all
        // act on this move.
        animationState.animator = animator
        animator.start()
    }

}
