/*
 * Responds to a checkable grid item being toggled by showing or hiding that item's divider. It
 * then passes the new selection state for the bound image to the album activity's view model, so
 * the view and the selection stay in step.
 */
package com.obvavo.core.activity

import android.view.View
import android.widget.CompoundButton
import activity.feedback.PhotoAlbumSelectActivity
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.data.ImageFileSelectInfo
import evneria.CheckableItemBinding

internal class ImageSelectCheckListener(
    private val holder: ViewBindingHolder<CheckableItemBinding>,
    private val activity: PhotoAlbumSelectActivity,
    private val item: ImageFileSelectInfo,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * The divider is visible only while checked.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        //更新自身的状态
        holder.binding.divider.visibility =
            if (isChecked) View.VISIBLE else View.INVISIBLE

        // Both checking and unchecking are forwarded, each time with the single item this listener
        // was built for.
        activity.viewModel.updateSelect(item, isChecked)
    }
}
