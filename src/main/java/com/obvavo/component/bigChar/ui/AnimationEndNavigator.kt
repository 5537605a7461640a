package com.obvavo.component.bigChar.ui

import android.animation.Animator
import gallery.feature.photo.album.select.SplashActivity
import router.RouterProvider

class AnimationEndNavigator(val activity: SplashActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Opens the main screen only once the animation ends, then finishes the splash so Back cannot
     * return to it.
     */
    override fun onAnimationEnd(animation: Animator) {
        RouterProvider.getInstance()
        RouterProvider.build("/app/activity/main")
            .navigation(activity)
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
