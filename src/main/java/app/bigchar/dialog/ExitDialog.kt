/*
 * Shows a two-button exit dialog whose window wraps its content. createBinding requires the
 * cancel, sure and tips views, and wraps the root and the two buttons in a DualButtonBinding; tips
 * is only checked. initView attaches the optional callbacks to the binding's right and left
 * buttons, and onStart removes the decor padding and sizes the window to its content. Neither
 * click handler dismisses the dialog itself.
 */
package app.bigchar.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import com.obvavo.component.bigChar.R
import app.ui.binding.DualButtonBinding
import util.ViewFinder

class ExitDialog : BaseBindingDialogFragment<ViewBinding>() {
    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * A null callback makes its button's click do nothing. Both properties are read when the click
     * happens, not when the listener is attached.
     */
    var agreeAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.big_char_dislog_cutout_not_save, group, false)
        // id follows the view being looked up so a missing one can be reported by name
        var id = R.id.cancel
        val cancel = ViewFinder.findChildViewById(id, view) as Button?
        if (cancel != null) {
            id = R.id.sure
            val sure = ViewFinder.findChildViewById(id, view) as Button?
            if (sure != null) {
                id = R.id.tips
                if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                    return DualButtonBinding(view as ConstraintLayout, cancel, sure)
                }
            }
        }
        // id holds the first view found missing, because every successful lookup moves it on to
        // the next one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getFragmentTag() = ExitDialog::class.java.name

    override fun initView(vb: ViewBinding) {
        (binding as DualButtonBinding?)?.let {
            it.rightButton.setOnClickListener {
                agreeAction?.invoke()
            }
        }
        (binding as DualButtonBinding?)?.let {
            it.leftButton.setOnClickListener {
                cancelAction?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
