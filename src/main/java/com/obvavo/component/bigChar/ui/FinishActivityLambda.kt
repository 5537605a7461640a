/*
 * A no-argument callback that finishes the held SplashActivity each time it is invoked.
 */
package com.obvavo.component.bigChar.ui

import app.photoalbum.select.ui.splash.SplashActivity

/**
 * 回调实现：结束所持有的页面。
 */
class FinishActivityLambda(
    private val activity: SplashActivity
) : () -> Unit {
    // 闭包真正执行的代码段 (原 invoke 方法)
    override fun invoke() {
        activity.finish()
    }
}
