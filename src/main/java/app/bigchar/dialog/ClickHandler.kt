/*
 * Turns a view click into one of nine actions chosen by the integer passed with the listener, and
 * falls back to running the target as a function for any other value. Each branch casts the target
 * to the single type that branch expects, so a mismatched action and target pair throws
 * ClassCastException only when the view is clicked. The branches do one of four things: they close
 * an activity with a result code, ask for camera permission, open the photo album picker for a
 * result, or show and hide a preview's toolbar and zoom area with animations.
 */
package app.bigchar.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import app.feature.bigchar.curtain.select.CurtainSelectActivity
import app.media.PermissionUtils
import app.photoalbum.select.PhotoAlbumPreviewActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import app.portrait.cutout.CurtainPreviewActivity
import app.portrait.cutout.CutoutPortraitEditActivity
import magnifier.preview.PreviewActivity
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.BigCharFragment
import com.obvavo.component.bigChar.ui.BigCharMagnifierFragment
import com.obvavo.component.bigChar.ui.CameraPermissionCallback
import com.obvavo.component.bigChar.ui.PermissionResultLambda
import com.obvavo.core.component.RequestSelectPicData
import app.picture.result.ui.PictureResultActivity

// Shared click listener: [action] selects the behaviour, [target] is the object it acts on.
class ClickHandler(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A bare `target as X` line smart-casts the val for the rest of the branch, so no cast
        // appears later in the branch.
        when (action) {
            BIG_CHAR_EXIT_DIALOG_CONTINUE -> {
                target as ExitDialog
                // agreeAction is nullable, so the click does nothing when it is unset.
                target.agreeAction?.invoke()
            }

            BIG_CHAR_MAGNIFIER_LAUNCHER -> {
                target as BigCharMagnifierFragment
                PermissionUtils.requestCameraPermission(target.requireActivity(), PermissionResultLambda(target))
            }

            BIG_CHAR_LAUNCHER -> {
                target as BigCharFragment
                PermissionUtils.requestCameraPermission(target.requireActivity(), CameraPermissionCallback(target))
            }

            BIG_CHAR_SMALL_ICON_PREVIEW_CANCEL -> {
                target as PhotoAlbumPreviewActivity
                // The caller receives RESULT_CANCELED with no data Intent.
                target.setResult(Activity.RESULT_CANCELED, null)
                target.finish()
            }

            BIG_CHAR_CUTOUT_POLICY -> {
                target as CurtainSelectActivity
                target.finish()
            }

            BIG_CHAR_MAGNIFY_POLICY -> {
                target as CurtainPreviewActivity
                val intent = Intent(target, PhotoAlbumSelectActivity::class.java)
                intent.putExtra(
                    "RequestSelectPicData",
                    RequestSelectPicData("ImageResponseInfo")
                )

                // The caller's result handling must match request code 1000 and read the picker's
                // reply under it.
                target.startActivityForResult(intent, 1000)
            }

            BIG_CHAR_EXIT_DIALOG_GIVE -> {
                target as CutoutPortraitEditActivity
                target.confirmExit()
            }

            BIG_CHAR_FINISH -> {
                target as PictureResultActivity

                val intent = Intent()
                intent.putExtra("nextAction", 0)
                // The result code is 2000 and not RESULT_OK, so the caller has to test for 2000
                // and then read "nextAction", which is 0 here.
                target.setResult(2000, intent)
                target.finish()
            }

            BIG_CHAR_CONTAINER_CLICK -> {
                target as PreviewActivity
                val vb = target.binding

                // The toolbar's current visibility sets the direction, and the zoom container
                // follows it. Both views therefore appear or disappear together, each with its own
                // in or out animation.
                if (vb.toolbar.isVisible) {
                    val animation = AnimationUtils.loadAnimation(target, R.anim.big_char_toolbar_out)
                    vb.toolbar.animation = animation

                    vb.toolbar.isVisible = false

                    vb.zoomContainer.animation = AnimationUtils.loadAnimation(target, R.anim.big_char_zoom_container_out)
                    vb.zoomContainer.isVisible = false
                } else {
                    val animation = AnimationUtils.loadAnimation(target, R.anim.big_char_toolbar_in)
                    vb.toolbar.animation = animation

                    vb.toolbar.isVisible = true

                    vb.zoomContainer.animation = AnimationUtils.loadAnimation(target, R.anim.big_char_zoom_container_in)
                    vb.zoomContainer.isVisible = true
                }
            }

            else -> {
                // Generic types are erased, so this cast checks only that the target is a
                // Function0. A target that is not a function throws here.
                target as () -> Unit
                target.invoke()
            }
        }
    }

    companion object {
        /**
         * The values 0 to 8 are all different, so each value reaches exactly one branch, and any
         * other integer reaches the function fallback.
         */
        const val BIG_CHAR_EXIT_DIALOG_CONTINUE = 0

        const val BIG_CHAR_LAUNCHER = 1
        const val BIG_CHAR_MAGNIFIER_LAUNCHER = 2

        const val BIG_CHAR_SMALL_ICON_PREVIEW_CANCEL = 3

        const val BIG_CHAR_CUTOUT_POLICY = 4
        const val BIG_CHAR_MAGNIFY_POLICY = 5

        const val BIG_CHAR_EXIT_DIALOG_GIVE = 6

        const val BIG_CHAR_FINISH = 7

        const val BIG_CHAR_CONTAINER_CLICK = 8
    }
}
