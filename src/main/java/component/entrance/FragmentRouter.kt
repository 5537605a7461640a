/*
 * Routes lookups in two directions from one app-wide instance: finding an already attached
 * fragment in a weakly held host activity, and resolving the CoreProvider implementation through
 * ARouter. Because the host is weak, a collected activity makes fragment lookups return null.
 */
package component.entrance

import androidx.fragment.app.FragmentActivity
import app.base.BaseBindingFragment
import callback.Callback
import com.alibaba.android.arouter.launcher.ARouter
import com.obvavo.core.component.CoreProvider
import java.lang.ref.WeakReference

class FragmentRouter {
    @JvmField
    var hostRef: WeakReference<FragmentActivity> = WeakReference(null)

    /**
     * Scans the host's support fragment manager and returns the first fragment of the given class.
     * Returns null if the host is unset or collected, or if nothing matches.
     */
    fun findFragments(fragmentClass: Class<*>): BaseBindingFragment<*>? {
        return hostRef.get()?.supportFragmentManager?.fragments?.filter {
            fragmentClass.isInstance(it)
        }?.firstOrNull() as BaseBindingFragment<*>?
    }

    /**
     * Not cached: each read asks ARouter again through getProvider.
     */
    val provider: CoreProvider
        get() = getProvider()

    fun setProvider(callback: Callback?) = provider.setCallback(callback)

    companion object {
        // The synchronized lazy builds one router on first access.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FragmentRouter() }
        val instance: FragmentRouter
            get() = instanceLazy.value

        fun getProvider(): CoreProvider {
            return ARouter.getInstance().navigation(
                CoreProvider::class.java
            )
        }
    }


}
