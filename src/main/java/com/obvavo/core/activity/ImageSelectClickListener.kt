/*
 * Handles a tap on one image tile in the album picker. It first applies a 100 ms debounce stored
 * on the tile's layout, then reads the activity's current request flags. Depending on those flags,
 * it opens the image preview, toggles the image's selection, or selects the image and finishes the
 * picker.
 */
package com.obvavo.core.activity

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import activity.feedback.PhotoAlbumSelectActivity
import app.config.getLastClickTime
import app.config.setLastClickTime
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.ImageFileSelectInfo
import component.entrance.FragmentRouter

class ImageSelectClickListener(
    layout: ConstraintLayout,
    val activity: PhotoAlbumSelectActivity,
    val info: ImageFileSelectInfo,
) : View.OnClickListener {

    val view: View = layout

    /**
     * Debounce uses the layout passed to the constructor, not the clicked v.
     */
    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        // Ignore repeated clicks within 100 ms unless the view is checkable
        view.takeIf { time - it.getLastClickTime() > 100 || it is Checkable }?.let {
            it.setLastClickTime(time)
            activity.apply {
                // requestData must already hold a value, or the !! throws; needPreview is checked
                // first, so it wins when multiMode is also true.
                val needPreview = viewModel.requestData.value!!.needPreview
                val multiMode = viewModel.requestData.value!!.multiMode
                when {
                    needPreview -> {
                        FragmentRouter.instance.provider
                            .startImageSelect(this, info)
                    }
                    multiMode -> {
                        // Flips the current state, so tapping a selected image in multi mode
                        // deselects it.
                        viewModel.updateSelect(info, !info.select)
                    }
                    else -> {
                        viewModel.updateSelect(info, true)
                        finishWithSelection()
                    }
                }
            }
        }
    }
}
