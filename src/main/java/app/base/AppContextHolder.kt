/*
 * Stores the Application in a static field at attach time, then in onCreate builds the shared
 * GlobalVM from the subclass's getInitParam, clears AppFlags.enabled, initializes ARouter and
 * registers the lifecycle tracker.
 */
package app.base

import android.app.Application
import android.content.Context
import app.media.ActivityLifecycleTracker
import app.media.AppFlags
import com.alibaba.android.arouter.launcher.ARouter
import com.obvavo.core.data.InitParam
import com.obvavo.core.viewmodel.GlobalVM

abstract class AppContextHolder : Application() {

    companion object {
        var instance: AppContextHolder? = null
        /**
         * Lateinit; reading it, or reading it through globalViewModel or ViewModelHolder, before
         * onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var globalVM: GlobalVM
        val globalViewModel: GlobalVM get() = globalVM
    }


    object ViewModelHolder {
        fun getGlobalViewModel(): GlobalVM = globalVM
    }


    /**
     * Must override.
     */
    protected abstract fun getInitParam(): InitParam


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Set here so that instance is already non-null before onCreate runs.
        instance = this
    }

    final override fun onCreate() {
        super.onCreate()

        globalVM = GlobalVM(this, getInitParam())
        AppFlags.enabled.set(false)

        ARouter.init(this)

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.lazyInstance.value)
    }

}
