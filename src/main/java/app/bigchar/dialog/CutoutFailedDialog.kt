/*
 * Shows the failed-cutout dialog, building its binding by hand from an inflated layout.
 * createBinding checks that three child views exist before it returns the binding. initView then
 * gives the action button a PreviewClickListener with code 1, and onStart sizes the window to fit
 * its content.
 */
package app.bigchar.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingDialogFragment
import app.ui.binding.ButtonBinding
import util.ViewFinder
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.PreviewClickListener

class CutoutFailedDialog : BaseBindingDialogFragment<ButtonBinding>() {

    override fun getFragmentTag(): String = CutoutFailedDialog::class.java.name

    override fun initView(vb: ButtonBinding) {
        // This reads the fragment's binding property and not the vb parameter, so no listener is
        // attached when binding is null.
        binding?.actionButton?.setOnClickListener(PreviewClickListener(1, this@CutoutFailedDialog))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Removing the decor padding and wrapping both dimensions makes the window as large as
            // the layout, not as large as the default dialog frame.
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    // Inflates the layout and fails with the resource name of the first required child view that is missing.
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ButtonBinding {
        val view = inflater.inflate(R.layout.big_char_dialog_cutout_failed, group, false)
        // missingId always holds the id being checked. For example, if placeholder is found but
        // sure is not, the exception names sure.
        var missingId = R.id.placeholder
        if (ViewFinder.findChildViewById<View>(missingId, view) != null) {
            missingId = R.id.sure
            val sure = ViewFinder.findChildViewById<Button>(missingId, view)
            if (sure != null) {
                missingId = R.id.tips
                if (ViewFinder.findChildViewById<TextView>(missingId, view) != null) {
                    // The root must be a ConstraintLayout or this cast throws. Placeholder and
                    // tips are only checked for presence and are not kept in the binding.
                    return ButtonBinding(view as ConstraintLayout, sure)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
