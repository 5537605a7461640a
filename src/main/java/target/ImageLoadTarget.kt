package target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that is handed the loaded resource alone.
 */
abstract class ImageLoadTarget<T : Any> : CustomTarget<T>() {
    abstract fun onResourceReady(resource: T)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = onResourceReady(resource)

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
