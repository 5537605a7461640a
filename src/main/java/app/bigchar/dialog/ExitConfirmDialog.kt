/*
 * Shows an exit confirmation dialog with a message and two buttons. createBinding inflates the
 * layout, checks the required child views in a fixed order, and either wraps them in a
 * Clear23DialogExitBinding or throws with the name of the first missing view. onCreate applies the
 * dialog theme, and onStart makes the window transparent and removes the dimming. onBindingCreated
 * then lets the content draw behind the system bars, routes insets to the header, shows the
 * message and wires both buttons.
 */
package app.bigchar.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.obvavo.component.bigChar.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.obvavo.core.ui.BaseBindingDialogFragment
import databinding.Clear23DialogExitBinding
import util.ViewFinder

/**
 * Cancel dismisses the dialog before its callback; the confirm callback must handle closing it.
 * cancelAction is fixed at construction, while agreeAction can be replaced.
 */
class ExitConfirmDialog(
    val cancelAction: () -> Unit = { },
    var agreeAction: () -> Unit = { }
) : BaseBindingDialogFragment<ViewBinding>() {
    companion object {
        const val CANCEL_FLAG = 0
    }

    // Copied into the description view once, in onBindingCreated, so later assignments do not
    // change the text already shown; the default empty string leaves the description blank.
    var message: String = ""


    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // The root is cast to ConstraintLayout when the binding is built, so a layout with a
        // different root type fails there with a ClassCastException.
        val view = inflater.inflate(R.layout.clear23_dialog_exit, group, false)
        // id follows the view being looked up so a missing one can be reported by name
        var id = R.id.btn_allow
        // Each lookup is nested in the previous one, so the first null result skips all remaining
        // lookups and falls through to the throw.
        val confirmButton = ViewFinder.findChildViewById(id, view) as AppCompatButton?
        if (confirmButton != null) {
            id = R.id.btn_cancel
            val cancelButton = ViewFinder.findChildViewById(id, view) as AppCompatButton?
            if (cancelButton != null) {
                id = R.id.cl_agreement_container
                // These three containers are only checked for presence; the binding does not keep
                // them.
                if ((ViewFinder.findChildViewById(id, view) as LinearLayoutCompat?) != null) {
                    id = R.id.cl_single_unloading_container
                    if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                        id = R.id.ll_button
                        if ((ViewFinder.findChildViewById(id, view) as LinearLayoutCompat?) != null) {
                            id = R.id.sl_header
                            val headerLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                            if (headerLayout != null) {
                                id = R.id.tv_des
                                val description = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                if (description != null) {
                                    return Clear23DialogExitBinding(
                                        view as ConstraintLayout,
                                        confirmButton,
                                        cancelButton,
                                        headerLayout,
                                        description
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names the first missing view; for
        // example, if btn_allow exists but btn_cancel does not, the message names btn_cancel.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, because a DialogFragment's style must be
        // set before its dialog is created.
        setStyle(STYLE_NORMAL, R.style.Clear23Theme_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Both calls are skipped when there is no dialog or window. A transparent background with
        // zero dim leaves only the layout's own drawing visible and does not darken the screen
        // behind it.
        dialog?.window?.let { window ->
             window.setBackgroundDrawableResource(com.obvavo.core.R.color.transparent)
            window.setDimAmount(0f)
        }
    }

    override fun onBindingCreated(vb: ViewBinding) {
        // This cast relies on createBinding returning a Clear23DialogExitBinding, which is the
        // only binding type it returns.
        with(vb as Clear23DialogExitBinding) {
            // 为默认的dialog设置
            dialog?.window?.apply {
                // Passing false lets content draw behind the system bars.
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }


            // The decor no longer fits the system windows, so the header must receive the insets
            // itself to lay out around the system bars.
            val insetsListener = BottomMarginInsetsListener(this@ExitConfirmDialog)
            ViewCompat.setOnApplyWindowInsetsListener(headerLayout, insetsListener)

            description.text = message

            // The property is read at click time, so assigning a new agreeAction after the binding
            // is set up still takes effect. This button does not dismiss the dialog.
            confirmButton.setOnClickListener {
                agreeAction.invoke()
            }
            cancelButton.setOnClickListener {
                dismiss()
                cancelAction.invoke()
            }

        }
    }

}
