/*
 * Handles a tap on one album item. After the debounce check it reads needPreview and multiMode
 * from the activity's current request and takes one of three paths, checked in that order. In
 * preview mode it opens PhotoAlbumPreviewActivity with the item and waits for a result. In multi
 * mode it toggles the item's selection. Otherwise it selects the item and finishes the page.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.photoalbum.select.PhotoAlbumPreviewActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import com.obvavo.core.data.ImageFileSelectInfo
import app.config.getLastClickTime
import app.config.setLastClickTime

class PhotoItemClickListener(
    val layout: ConstraintLayout,
    val activity: PhotoAlbumSelectActivity,
    val item: ImageFileSelectInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 消抖：距上次点击超过 100 毫秒或视图可勾选时才处理
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - layout.getLastClickTime() > 100L || layout is Checkable) {
            layout.setLastClickTime(currentTimeMillis)
            // Both flags are read with !!, so a null request value throws NullPointerException
            // here.
            val needPreview = activity.viewModel.requestData.value!!.needPreview
            val multiMode = activity.viewModel.requestData.value!!.multiMode

            // 根据请求中是否要求预览，决定启动预览页面还是直接进入选择流程
            if (needPreview) {
                // 跳转页面
                val intent = Intent(activity, PhotoAlbumPreviewActivity::class.java)
                intent.putExtra(
                    "preSelectPicData",
                    item
                )
                // Request code 1000 tags this launch so the select page can recognise its result.
                activity.startActivityForResult(intent, 1000)
            } else if (multiMode) {
                // 选择数据（原选变反）
                activity.viewModel.updateSelect(item, !item.select)
            } else {
                // 选择数据（单选）
                activity.viewModel.updateSelect(item, true)
                activity.finishWithSelection()
            }
        }
    }
}
