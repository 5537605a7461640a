package util

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The child-view lookup of the bindings, with the id first.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
