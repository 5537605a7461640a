package com.obvavo.component.bigChar.ui

import androidx.lifecycle.Observer
import app.media.PermissionRequest

class CallbackDispatcher(private val callback: (Any) -> Unit, private val branch: Int) :
    Observer<Any>, PermissionRequest.ResultListener {
    /**
     * Every branch value, including unknown ones, forwards the message unchanged to callback.
     */
    override fun onChanged(message: Any) {
        when (branch) {
            0 -> callback(message)
            1 -> callback(message)
            2 -> callback(message)
            3 -> callback(message)
            else -> callback(message)
        }
    }
}
