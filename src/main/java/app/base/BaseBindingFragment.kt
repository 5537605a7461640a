package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.media.PermissionResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base fragment for apps.
 * The ViewBinding is created by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} and passed to
 * {@link #initView(VB)}; it is cleared again in {@link #onDestroyView()}.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), CoroutineScope {

    /**
     * Nullable because the binding is valid only between onCreateView and onDestroyView.
     */
    var binding: VB? = null

    private val scope = MainScope()


    /**
     * {@link MainScope} dispatches work on the main thread.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        initView(binding!!)
        return binding!!.root
    }

    override fun onDestroy() {
        // Coroutines still running stop with the fragment instead of outliving it.
        scope.cancel()
        super.onDestroy()
    }

    final override fun onDestroyView() {
        // Cleared before super, so the fragment holds no views after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Whether the fragment is currently visible; every change is reported through [onVisibilityChanged].
     */
    protected var isVisibleState = false

    /**
     * Called after every change, even when the value is the same; for example, onPause then
     * onResume reports false, then true.
     */
    protected open fun onVisibilityChanged() {
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleState = isVisibleToUser
        onVisibilityChanged()
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing or hiding through a transaction flips visibility independently of onPause and
        // onResume.
        isVisibleState = !hidden
        onVisibilityChanged()
    }

    final override fun onPause() {
        super.onPause()
        isVisibleState = false
        onVisibilityChanged()
    }

    final override fun onResume() {
        super.onResume()
        isVisibleState = true
        onVisibilityChanged()
    }

    /**
     * Construct ViewBinding for the layout.
     * This function is invoked by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)},
     * which returns the binding's root view.
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Initiate views.
     */
    protected abstract fun initView(binding: VB)

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Final so forwarding to PermissionResultDispatcher cannot be skipped by subclasses.
        PermissionResultDispatcher.onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
    }

}
