/*
 * Shows a loading dialog that inflates a fixed layout, checks that the layout contains its
 * progress bar, and wraps the root in a RootBinding. The view needs no further setup after
 * binding.
 */
package app.bigchar.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingDialogFragment
import app.ui.binding.RootBinding
import util.ViewFinder
import com.obvavo.component.bigChar.R

class CutoutLoadingDialog : BaseBindingDialogFragment<RootBinding>() {

    override fun getFragmentTag() = CutoutLoadingDialog::class.java.name

    /**
     * There is nothing to wire up, because the layout only displays a progress bar.
     */
    override fun initView(vb: RootBinding) = Unit

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootBinding {
        // attachToRoot is false, so the returned root is not yet added to container.
        val rootView = inflater.inflate(R.layout.big_char_dialog_cutout_loading, container, false)
        // Fails at once with the resource name when the layout lacks cutout_loading; the found
        // view is not kept.
        ViewFinder.findChildViewById<ProgressBar>(R.id.cutout_loading, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(
                R.id.cutout_loading
            )))

        // The cast throws if the layout's root is not a ConstraintLayout.
        return RootBinding(rootView as ConstraintLayout)
    }
}
