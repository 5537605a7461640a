/*
 * Reacts to a grid item's checkbox by showing the item's divider when checked and hiding it
 * otherwise. It then reports the new state for that image to the album activity's view model.
 */
package com.obvavo.component.bigChar.ui

import android.view.View
import android.widget.CompoundButton
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.data.ImageFileSelectInfo
import app.photoalbum.select.PhotoAlbumSelectActivity
import evneria.CheckableItemBinding

class ImageCheckListener(
    val holder: ViewBindingHolder<CheckableItemBinding>,
    val owner: PhotoAlbumSelectActivity,
    val item: ImageFileSelectInfo
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        //操作选中状态及对应的图标显示状态
        holder.binding.divider.visibility = if (isChecked) {
            View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the item's layout from shifting.
            View.INVISIBLE
        }
        owner.viewModel.updateSelect(item, isChecked)
    }
}
