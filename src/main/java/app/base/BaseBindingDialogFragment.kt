package app.base

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.obvavo.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base DialogFragment for internal use.
 * The ViewBinding is created by {@link #createBinding(LayoutInflater, ViewGroup)}
 * in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} and then passed to {@link #initView(VB)}.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment(), CoroutineScope {

    protected lateinit var binding: VB

    private val scope = MainScope()


    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext // {@link MainScope} dispatches work on the main thread.


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before onCreateView, and is final so subclasses cannot replace the
        // style.
        setStyle(STYLE_NORMAL, R.style.ObvavoDialogTheme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog can still be null here, in which case no key listener is set.
        dialog?.setOnKeyListener(DialogKeyListener())

        binding = createBinding(inflater, container)
        initView(binding)
        return binding.root
    }

    override fun onDestroy() {
        // Coroutines still running stop with the dialog instead of outliving it.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Show the dialog under the tag from [getFragmentTag], dismissing it first if it is already added.
     * Failures are printed and otherwise ignored.
     */
    public fun showSafely(fragmentManager: FragmentManager) {
        try {
            // An instance that is already added is dismissed first, so the same fragment is not
            // added twice.
            if (isAdded) dismissSafely()
            val tag = getFragmentTag()
            // Adds this dialog to the manager in a new transaction and commits it.
            show(fragmentManager, tag)
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Dismiss the dialog safely by checking whether its FragmentManager has already saved its state.
     */
    public fun dismissSafely() {
        try {
            // parentFragmentManager throws IllegalStateException when the fragment is not
            // attached; that case is only printed, while other exceptions still propagate.
            if (!parentFragmentManager.isStateSaved) dismissAllowingStateLoss()
        } catch (stateLostException: IllegalStateException) {
            println(stateLostException.message)
        }
    }

    protected abstract fun getFragmentTag(): String

    /**
     * These overrides only call super; being final, they keep subclasses from changing these
     * callbacks.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onStart() {
        super.onStart()
        // With no dialog, the window setup below is skipped entirely.
        val dialog = dialog ?: return

        dialog.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            // The decor padding is zeroed and the layout is full-screen, so the content fills the
            // whole window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Translucent status is cleared so that statusBarColor, drawn because of
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            window.statusBarColor = Color.TRANSPARENT // 透明状态栏
        }

        // The dialog can be cancelled, but a touch outside it never cancels it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Construct ViewBinding for the layout.
     * This function is invoked by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)},
     * which returns the binding's root view.
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initView(binding: VB)

}
