/*
 * Routes clicks from many screens through one listener: kind picks a handler, and target is the
 * object that handler acts on. Each handler casts target to the type it expects, so a kind paired
 * with the wrong target fails with a ClassCastException on the click. The handlers start
 * activities, return results, dismiss a dialog, toggle a toolbar or step a seek bar down.
 */
package com.obvavo.component.bigChar.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.obvavo.component.bigChar.ui.BigCharFragment
import com.obvavo.component.bigChar.view.CameraScaleView
import com.obvavo.core.R
import com.obvavo.core.component.RequestSelectPicData
import app.feature.bigchar.curtain.select.CurtainSelectActivity
import app.bigchar.dialog.CutoutFailedDialog
import activity.feedback.PhotoPreviewActivity
import app.magnifier.camera.ui.MagnifierActivity
import ui.magnifier.camera.MagnifierCameraActivity
import app.picture.result.ui.PictureResultActivity
import app.photoalbum.select.PhotoAlbumPreviewActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import magnifier.preview.PreviewActivity

// Shared click listener; kind selects which action runs on target
class PreviewClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * Kinds 0 to 7 each map to one handler; any other value, including negatives, completes the
     * photo preview.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> cutoutRecommendOnClick(target)
            1 -> dismissDialog(target)

            2 -> magnifierOnClick(target)
            3 -> showToolbarOnClick(target)
            4 -> doNextAction(target)
            5 -> openPhotoLibrary(target)
            6 -> finishPreviewActivity(target)
            7 -> reduce(target)
            else -> completePreview(target)
        }
    }


    private fun cutoutRecommendOnClick(target: Any) {
        target as CurtainRecommendDelegate
        val activity = target.activity
        activity.startActivity(Intent(activity, CurtainSelectActivity::class.java))
    }

    private fun dismissDialog(target: Any) {
        target as CutoutFailedDialog
        target.dismissSafely()
    }

    private fun magnifierOnClick(target: Any) {
        target as BigCharFragment
        val intent = Intent(target.context, MagnifierActivity::class.java)
        target.startActivity(intent)
    }

    /**
     * Toggles the container: when it is visible it gets toolbar_out and is hidden, otherwise it
     * gets toolbar_in and is shown.
     */
    private fun showToolbarOnClick(target: Any) {
        target as PhotoAlbumPreviewActivity
        if (target.binding.container.isVisible) {
            val animIn: Animation = AnimationUtils.loadAnimation(target, R.anim.toolbar_out)
            target.binding.container.animation = animIn
            target.binding.container.isVisible = false
        } else {
            val animIn: Animation = AnimationUtils.loadAnimation(target, R.anim.toolbar_in)
            target.binding.container.animation = animIn
            target.binding.container.isVisible = true
        }
    }

    private fun doNextAction(target: Any) {
        target as PictureResultActivity
        val intent = Intent()
        intent.putExtra("nextAction", 1)
        // The caller receives result code 2000, with nextAction set to 1, when this screen
        // finishes.
        target.setResult(2000, intent)
        target.finish()
    }

    private fun openPhotoLibrary(target: Any) {
        target as MagnifierCameraActivity
        val intent = Intent(target, PhotoAlbumSelectActivity::class.java)
        val selectPicData = RequestSelectPicData("imageResponseInfo")
        intent.putExtra("RequestSelectPicData", selectPicData)
        // Request code 1000 identifies this album selection when the result returns to
        // MagnifierCameraActivity; the RequestSelectPicData is built with the key
        // imageResponseInfo.
        target.startActivityForResult(intent, 1000)
    }

    private fun finishPreviewActivity(target: Any) {
        target as PreviewActivity
        target.finish()
    }


    private fun reduce(target: Any) {
        target as CameraScaleView
        // rightView must be a SeekBar, or the cast throws.
        val seekBar = target.binding.rightView as SeekBar
        // Step down by one, keeping the progress within 0..100
        var newProgress = seekBar.progress - 1
        if (newProgress >= 100) {
            newProgress = 100
        }
        // Example: progress 50 becomes 49, and progress 0 gives -1, which is stored as 0.
        seekBar.progress = if (newProgress > 0) newProgress else 0
    }

    private fun completePreview(target: Any) {
        target as PhotoPreviewActivity
        // Reports RESULT_CANCELED with no data before closing the preview.
        target.setResult(Activity.RESULT_CANCELED, null)
        target.finish()
    }
}
