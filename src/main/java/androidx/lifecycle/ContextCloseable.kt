/*
 * Lets a coroutine context be closed: closing cancels the job in that context, and does nothing
 * when it has none.
 */
package androidx.lifecycle

import coroutines.CoroutineHost
import coroutines.CoroutineJob

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

class ContextCloseable(override val coroutineContext: CoroutineContext) : Closeable,
    CoroutineHost {
    override fun close() {
        coroutineContext[CoroutineJob.Key]?.cancel(null)
    }
}
