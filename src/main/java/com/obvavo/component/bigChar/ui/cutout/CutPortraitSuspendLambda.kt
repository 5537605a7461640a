/*
 * Runs the portrait cutout for a file: it reshows the loading dialog, marks edits unsaved, and
 * awaits viewModel.cutPortrait with 45000L. It then loads the returned bytes through Glide into a
 * StickerBackgroundTarget, or on failure shows the cutout dialog.
 */
package com.obvavo.component.bigChar.ui.cutout

import android.util.Log
import app.media.AppFlags
import app.portrait.cutout.CutoutPortraitEditActivity
import com.bumptech.glide.Glide
import com.obvavo.core.data.FileInfoDTO

suspend fun CutoutPortraitEditActivity.processCutPortrait(fileInfoVO: FileInfoDTO) {
    loadingDialog.value.dismissSafely()

    val mDialog = loadingDialog.value
    mDialog.showSafely(supportFragmentManager)

    hasUnsavedChanges = true
    //2.发送正式的抠图请求
    val result = viewModel.cutPortrait(fileInfoVO, 45000L)

    result.onSuccess { bitmapBytes ->
        loadingDialog.value.dismissSafely()
        // Glide.with throws for a destroyed activity, so the load is skipped then; runCatching
        // absorbs any other failure.
        if (isDestroyed) {
            return@onSuccess
        }

        runCatching {
            Glide.with(this@processCutPortrait)
                .asDrawable()
                .load(bitmapBytes)
                .into(StickerBackgroundTarget(activity = this@processCutPortrait))
        }
    }

    result.onFailure { throwable ->
        if(AppFlags.enabled.get()) Log.e("processCutPortraitResult", "", throwable)
        loadingDialog.value.dismissSafely()
        cutoutModelLazy.value.showSafely(supportFragmentManager)
    }
}
