/*
 * Shows a saved picture with a continue-editing button and a back button. createBinding inflates
 * the layout and looks up four views in turn, failing on the first one missing. initView pads a
 * bar for the status bar, loads the picture from the intent with Glide and sets the two click
 * listeners.
 */
package app.picture.result.ui

import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingActivity
import app.bigchar.dialog.ClickHandler
import app.media.StatusBarUtils
import app.ui.binding.ImagePairBinding
import com.bumptech.glide.Glide
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.PreviewClickListener
import util.ViewFinder

/**
 * The saved picture (extra "pictureUri"). Continue editing returns nextAction 1 to the editor; back returns 0, which
 * closes it.
 */
class PictureResultActivity : BaseBindingActivity<ImagePairBinding>() {

    override fun createBinding(): ImagePairBinding {
        val view = layoutInflater.inflate(R.layout.big_char_activity_cutout_result_share, null, false)
        // id is reassigned before each lookup, so the exception message carries the name of the
        // view that was not found.
        var id = R.id.continue_editing
        val continueEditing = ViewFinder.findChildViewById<Button>(id, view)
        if (continueEditing != null) {
            id = R.id.cutout_result
            val cutoutResult = ViewFinder.findChildViewById<ImageView>(id, view)
            if (cutoutResult != null) {
                id = R.id.iv_back
                val back = ViewFinder.findChildViewById<ImageView>(id, view)
                if (back != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById<ConstraintLayout>(id, view)
                    if (toolbar != null) {
                        // The inflated root is cast, so the layout's root must be a
                        // ConstraintLayout or this throws ClassCastException.
                        return ImagePairBinding(view as ConstraintLayout, continueEditing, cutoutResult, back, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarPadding(binding.footerLayout, this)
        // The extra is read as a Parcelable Uri; when the intent lacks it, null is passed to
        // Glide.
        Glide.with(this).load(intent.getParcelableExtra<Uri>("pictureUri")).into(binding.leftImage)
        binding.button.setOnClickListener(PreviewClickListener(4, this))
        binding.rightImage.setOnClickListener(ClickHandler(ClickHandler.BIG_CHAR_FINISH, this))
    }
}
