/*
 * Opens the main screen by ARouter path when the watched animation ends, then closes the splash
 * activity; start, cancel and repeat events do nothing here.
 */
package com.obvavo.component.bigChar.ui

import android.animation.Animator
import app.photoalbum.select.ui.splash.SplashActivity
import com.alibaba.android.arouter.launcher.ARouter

class AnimationEndNavigator(val activity: SplashActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        ARouter.getInstance()
            .build("/app/activity/main")
            .navigation(activity)
        // Finishing after navigating means Back will not return to the splash.
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
