package app.base

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.media.ActivityLifecycleTracker
import app.media.AppFlags
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.obvavo.component.bigChar.ui.FunctionObserver
import com.obvavo.core.data.InitParam
import com.obvavo.core.viewmodel.GlobalViewModel
import router.Router
import router.RouterCore
import routetable.RouteCenter
import rxplugins.RxPlugins

abstract class AppContextHolder : Application() {

    companion object {
        var instance: AppContextHolder? = null
        lateinit var globalVM: GlobalViewModel
    }


    object ViewModelHolder {
        fun getGlobalViewModel(): GlobalViewModel = globalVM
    }


    /**
     * Must override.
     */
    protected abstract fun getInitParam(): InitParam


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // attachBaseContext runs before onCreate, so instance is set before any code in onCreate
        // runs.
        instance = this
    }

    final override fun onCreate() {
        super.onCreate()

        val rxErrorLogger: (Throwable) -> Unit = { Log.e("ZTag", "RxJavaPlugins", it) }
        RxPlugins.errorHandler = FunctionObserver(rxErrorLogger, 7)

        // globalVM is lateinit; reading it through getGlobalViewModel before this line throws
        // UninitializedPropertyAccessException.
        globalVM = GlobalViewModel(this, getInitParam())
        AppFlags.enabled.set(false)

        // One-time router initialisation, followed by lookup of the interceptor service.
        if (!Router.hasInit) {
            val logger = RouterCore.logger
            Router.logger = logger
            logger.info("ARouter::", "ARouter init start.")
            // The RouterCore fields are assigned under the class lock, with hasInit set only after
            // RouteCenter.init returns.
            synchronized(RouterCore::class.java) {
                RouterCore.context = this
                RouteCenter.init(this, RouterCore.executor)
                logger.info("ARouter::", "ARouter init success!")
                RouterCore.hasInit = true
                RouterCore.handler = Handler(Looper.getMainLooper())
            }
            Router.hasInit = true
            if (Router.hasInit) {
                Router.getInstance()
                // A null navigation result gives a null service; a result of another type throws
                // ClassCastException.
                RouterCore.interceptorService = Router.build("/arouter/service/interceptor").navigation() as InterceptorService?
            }
            logger.info("ARouter::", "ARouter init over.")
        }

        // Registered at the end of onCreate, which runs before any activity is created, so every
        // activity is tracked.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.lazyInstance.value)
    }

}
