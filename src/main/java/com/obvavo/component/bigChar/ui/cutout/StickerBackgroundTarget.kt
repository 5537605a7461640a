/*
 * Receives the drawable loaded after a cutout and adds it to the activity's sticker view as a
 * DrawableSticker, paired with a random entry of sampleSizes.
 */
package com.obvavo.component.bigChar.ui.cutout

import android.graphics.drawable.Drawable
import app.portrait.cutout.CutoutPortraitEditActivity
import androidx.core.view.ViewCompat
import sticker.DrawableSticker
import target.ImageLoadTarget

class StickerBackgroundTarget(private val activity: CutoutPortraitEditActivity) :
    ImageLoadTarget<Drawable>() {

    override fun onResourceReady(picture: Drawable) {
        val binding = activity.binding

        //生成贴纸并添加至panel
        val sticker = DrawableSticker(picture)

        //生成随机数
        val next = activity.sampleSizes.random()

        val stickerView = binding.stickerView
        //尚未完成布局时延后添加
        if (ViewCompat.isLaidOut(stickerView)) {
            stickerView.addStickerImmediately(sticker, next)
        } else {
            stickerView.post { stickerView.addStickerImmediately(sticker, next) }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
