/*
 * Implements CoreProvider so ARouter can hand it out by route. Callers must call init with a
 * context before startImageSelect, or the start request is dropped. A start opens
 * PhotoPreviewActivity with the selection info and returns the result to the calling album
 * activity.
 */
package component.entrance

import activity.feedback.PhotoPreviewActivity
import activity.feedback.PhotoAlbumSelectActivity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvavo.core.component.CoreProvider
import com.obvavo.core.data.ImageFileSelectInfo
import callback.Callback

@Route(path = "/component_core/provider/entrance")
class ImageSelectProvider : CoreProvider {

    @JvmField
    var context: Context? = null

    override fun setCallback(callback: Callback?) {

    }

    /**
     * Sets the context that startImageSelect checks. A null argument makes later starts return
     * without doing anything.
     */
    override fun init(context: Context?) {
        this.context = context
    }

    override fun startImageSelect(
        contextWrapper: PhotoAlbumSelectActivity,
        imageFileSelectInfo: ImageFileSelectInfo
    ) {
        if (context == null) {
            return
        }
        val intent = Intent(context, PhotoPreviewActivity::class.java)
        // Sends the selection under the key "preSelectPicData", which the preview screen must read
        // with the same key.
        intent.putExtra("preSelectPicData", imageFileSelectInfo)
        // The result comes back to contextWrapper's onActivityResult with request code 1000.
        contextWrapper.startActivityForResult(intent, 1000)

    }

}
