/*
 * Base for dialog fragments whose content comes from a view binding that the subclass creates,
 * shown in a full-screen, bottom-aligned window with no dimming. onCreate applies the dialog
 * theme. onCreateView builds the binding through createBinding and passes it to onBindingCreated
 * before returning its root. onStart styles the window once the dialog exists. A MainScope lives
 * with the fragment and serves as its coroutine context, so coroutines launched from it run on the
 * main thread until onDestroy cancels them.
 */
package com.obvavo.core.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.obvavo.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment(), CoroutineScope {

    /**
     * Created once per fragment instance; after onDestroy cancels it, it cannot launch again.
     */
    val scope = MainScope()

    /**
     * Final so that every launch on this fragment uses the same scope that onDestroy cancels.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AndroidDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not kept in a field, so subclasses see it only in onBindingCreated and
        // must store any view references there.
        val binding = createBinding(inflater, container).apply(::onBindingCreated)
        return binding.root
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    open fun onBindingCreated(vb: VB) {

    }

    override fun onDestroy() {
        // Coroutines still running stop with the dialog instead of outliving it.
        scope.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // Full-screen, bottom-aligned, transparent status bar, no dimming
                decorView.setPadding(0, 0, 0, 0)
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                attributes.gravity = Gravity.BOTTOM
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                statusBarColor = Color.TRANSPARENT
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // The back press can still dismiss the dialog, but touches outside it cannot.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }
}
