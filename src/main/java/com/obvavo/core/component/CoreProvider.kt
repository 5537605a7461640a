/*
 * Router service for picking pictures: a caller registers a callback and the router calls init
 * with a context. startImageSelect then starts selection for a picker activity with the given
 * request.
 */
package com.obvavo.core.component

import activity.feedback.PhotoAlbumSelectActivity
import android.content.Context
import callback.Callback
import com.alibaba.android.arouter.facade.template.IProvider
import com.obvavo.core.data.ImageFileSelectInfo

/**
 * The core component: picture selection and its preview.
 */
interface CoreProvider : IProvider {
    fun setCallback(callback: Callback?)

    override fun init(context: Context?)

    fun startImageSelect(contextWrapper: PhotoAlbumSelectActivity, imageFileSelectInfo: ImageFileSelectInfo)
}
