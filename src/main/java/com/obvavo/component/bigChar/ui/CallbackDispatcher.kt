/*
 * Adapts a plain function into a LiveData Observer and permission result listener, handing each
 * changed value to the callback.
 */
package com.obvavo.component.bigChar.ui

import androidx.lifecycle.Observer
import app.media.PermissionRequest

class CallbackDispatcher<T>(private val callback: (T) -> Unit, private val branch: Int) :
    Observer<T>, PermissionRequest.ResultListener {
    override fun onChanged(message: T) {
        // Every branch, including else, forwards the message unchanged.
        when (branch) {
            0 -> callback(message)
            1 -> callback(message)
            2 -> callback(message)
            3 -> callback(message)
            else -> callback(message)
        }
    }
}
