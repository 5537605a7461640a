/*
 * Routes a click to one of several screen actions chosen by an integer clickId, casting target to
 * the type that id expects. Ids 0 to 9 map to fixed actions on dialogs, fragments, activities or a
 * view, and any other id treats target as a no-argument function. A target that does not match its
 * id throws ClassCastException only when the click happens, so id and target must be paired when
 * the listener is built.
 */
package app.bigchar.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AnimationUtils
import activity.feedback.PhotoPreviewActivity
import magnifier.preview.PreviewActivity
import app.feature.bigchar.curtain.select.CurtainSelectActivity
import app.magnifier.camera.ui.MagnifierActivity
import android.widget.SeekBar
import com.bumptech.glide.Glide
import ui.magnifier.camera.MagnifierCameraActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import app.portrait.cutout.CurtainPreviewActivity
import app.portrait.cutout.CutoutPortraitEditActivity
import com.obvavo.component.bigChar.ui.BigCharFragment
import com.obvavo.component.bigChar.ui.MyFragment
import com.obvavo.component.bigChar.view.CameraScaleView
import com.obvavo.component.bigChar.viewmodel.BigCharViewModel
import com.obvavo.core.R
import com.obvavo.core.component.RequestSelectPicData
import com.otaliastudios.cameraview.controls.Facing

// Shared click listener; clickId selects the action run on target.
class ClickDispatcher(
    val clickId: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickId) {
            // The `?.invoke()` call does nothing when agreeAction is null.
            0 -> (target as ExitDialog).agreeAction?.invoke()
            1 -> (target as BigCharFragment).run {
                startActivity(Intent(requireActivity(), CurtainSelectActivity::class.java))
            }
            2 -> (target as MyFragment.OtherPageItemData).run {
                clickAction.invoke()
            }
            3 -> (target as CurtainPreviewActivity).run { finish() }
            4 -> (target as CutoutPortraitEditActivity).run {
                val intent = Intent(
                    this,
                    PhotoAlbumSelectActivity::class.java
                ).apply {
                    putExtra(
                        "RequestSelectPicData",
                        RequestSelectPicData("imageResponseInfo"),
                    )
                }
                // Starts the picker for a result with request code 1000, so the chosen picture
                // comes back through this activity's result callback.
                startActivityForResult(intent, 1000)
            }
            5 -> (target as MagnifierActivity).run {
                finish()
            }
            6 -> (target as MagnifierCameraActivity).run {
                // The camera facing is never switched while a picture is being captured.
                if (!binding.cameraView.isTakingPicture) {
                    // Switch between the front and back camera
                    binding.cameraView.run {
                        // Only BACK and FRONT toggle; any other facing value leaves the camera
                        // unchanged.
                        when (facing) {
                            Facing.BACK -> setFacing(Facing.FRONT)
                            Facing.FRONT -> setFacing(Facing.BACK)
                            else -> Unit
                        }
                        facing
                    }
                }
            }
            7 -> (target as PreviewActivity).run {
                val bytes = viewModel.pictureData.value
                // Glide loads the stored picture bytes as a Bitmap and hands it to
                // SaveBitmapTarget, which is bound to this activity.
                val requestManager = Glide.with(this)
                val requestBuilder = requestManager.asBitmap()
                    .load(bytes)
                requestBuilder.into(PreviewActivity.SaveBitmapTarget(this))
            }
            8 -> ((target as CameraScaleView).binding.rightView as SeekBar).run {
                // Steps the seek bar up by one and clamps the result to 0..100; for example, 42
                // becomes 43 and 100 stays 100.
                progress = (progress + 1).coerceAtMost(100)
                    .coerceAtLeast(0)
            }
            9 -> (target as PhotoPreviewActivity).run {
                // Toggles the container: a visible container is hidden with toolbar_out, and one
                // that is either invisible or gone is shown with toolbar_in.
                if (binding.container.visibility == View.VISIBLE) {
                    binding.container.animation =
                        AnimationUtils.loadAnimation(this, R.anim.toolbar_out)
                    binding.container.visibility = View.GONE
                } else {
                    binding.container.animation =
                        AnimationUtils.loadAnimation(this, R.anim.toolbar_in)
                    binding.container.visibility = View.VISIBLE
                }
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
