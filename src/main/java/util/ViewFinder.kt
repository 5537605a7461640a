package util

import android.view.View
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The child-view lookup of the bindings, with the id first, and a coroutine launch that Java code can call.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    /** Runs block in scope, in context when one is given; flags are the caller's launch options, unused. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int = 0): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** Logs a problem of the SDK bridge. */
    @JvmStatic
    fun report(message: String?, error: Throwable?) {
        android.util.Log.e("SdkBridge", message ?: "", error)
    }
}
