/*
 * Suspend block that reads the pre-selected image's bytes on the IO dispatcher and then continues
 * on the caller's context. It either shows the image and wires the title click, or cancels and
 * closes the preview page. The scope argument is ignored; invoke simply delegates to load.
 */
package com.obvavo.component.bigChar.ui

import android.app.Activity
import app.photoalbum.select.PhotoAlbumPreviewActivity
import com.obvavo.core.data.ImageFileSelectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.StorageUtils

// PhotoAlbumPreviewActivity 的 initPreSelectPage 中启动的协程：读取预选图片并显示
class PreSelectPageLoader(
    // 所属的图片预览页面
    private val activity: PhotoAlbumPreviewActivity,
    // 待预览图片的媒体文件选择信息
    private val imageFileSelectInfo: ImageFileSelectInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    // 协程核心逻辑 (原 invokeSuspend)
    suspend fun load() {
        // withContext returns the block's value, so a null stream makes the block return null, and
        // that leads to the cancel path below.
        val fileBytes = withContext(Dispatchers.IO) {
            val inputStream = StorageUtils.openFileStream(activity, imageFileSelectInfo.fileInfoDTO.path)
            // 读取输入流获取字节数组
            inputStream?.let { StorageUtils.readBytes(it) }
        }

        // 校验文件是否读取成功
        if (fileBytes != null) {
            // 显示读取到的图片数据
            PhotoAlbumPreviewActivity.loadImageBytes(activity, fileBytes)

            // 绑定 Title 控件的点击监听
            activity.binding.titleText.setOnClickListener(
                ClickHandler(0, imageFileSelectInfo, activity)
            )
        } else {
            // 没有读到，返回
            // 设置返回码为取消，不回传数据
            activity.setResult(Activity.RESULT_CANCELED, null)
            // 关闭当前图片预览页面
            activity.finish()
        }
    }
}
