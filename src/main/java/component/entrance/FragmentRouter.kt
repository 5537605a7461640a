package component.entrance

import androidx.fragment.app.IcoxZHYGUEiBjfmlIjaZs
import com.obvavo.core.component.CoreProvider
import java.lang.ref.WeakReference
import router.RouterProvider
import ui.tabs.BaseFragment

class FragmentRouter {
    /**
     * The host is held weakly so this process-wide router does not keep it alive.
     */
    @JvmField
    var hostRef: WeakReference<IcoxZHYGUEiBjfmlIjaZs> = WeakReference(null)

    fun findFragments(fragmentClass: Class<*>) {
        hostRef.get()?.fzLwNCfwrYCLCSplOkNsF()?.fanOQIZOTbWDzVsNjKoqCk()?.filter {
            fragmentClass.isInstance(it)
        }?.first() as BaseFragment?
    }

    companion object {
        /**
         * Created on first access. SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FragmentRouter() }
        fun getInstance(): FragmentRouter {
            return instanceLazy.value
        }

        fun getProvider(): CoreProvider {
            return RouterProvider.instance().navigation(
                CoreProvider::class.java
            ) as CoreProvider
        }
    }


}
