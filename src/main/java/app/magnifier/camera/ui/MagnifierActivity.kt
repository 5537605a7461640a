/*
 * Builds the font-size screen's views by hand. It inflates the layout, requires both the fragment
 * container and the back button, and binds only the root and the back button. initView then pads
 * the root for the status bar and hands back-button clicks to a ClickDispatcher.
 */
package app.magnifier.camera.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.base.BaseBindingActivity
import app.bigchar.dialog.ClickDispatcher
import app.media.StatusBarUtils
import app.ui.binding.ImageBinding
import com.obvavo.component.bigChar.R
import util.ViewFinder

/**
 * The font-size screen: a back button over the font-size page (FontScaleFragment, declared in the layout).
 */
class MagnifierActivity : BaseBindingActivity<ImageBinding>() {

    override fun createBinding(): ImageBinding {
        val view = layoutInflater.inflate(R.layout.big_char_activity_apply_font_scale, null, false)
        // id always holds the last id looked up, so the exception names the first view that is
        // missing.
        var id = R.id.fragment_apply_font_scale
        // The fragment container is only checked for; it is not kept in the binding.
        if (ViewFinder.findChildViewById<FragmentContainerView>(id, view) != null) {
            id = R.id.iv_back
            val back = ViewFinder.findChildViewById<ImageView>(id, view)
            if (back != null) {
                return ImageBinding(view as ConstraintLayout, back)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarPadding(binding.root as ConstraintLayout, this)
        binding.imageView.setOnClickListener(ClickDispatcher(5, this))
    }
}
