package com.obvavo.component.bigChar.ui

import androidx.lifecycle.Observer
import app.media.PermissionRequest

class ObserverDelegate(
    val function: Function1<Any?, Unit>,
    val kind: Int
) : Observer<Any?>, PermissionRequest.Task {
    override fun onChanged(t: Any?) {
        with(function) {
            // Every kind, including unknown ones, passes the value straight to function, so kind
            // changes nothing here.
            when (kind) {
                0 -> invoke(t)
                1 -> invoke(t)
                2 -> invoke(t)
                3 -> invoke(t)
                4 -> invoke(t)
                5 -> invoke(t)
                6 -> invoke(t)
                else -> invoke(t)
            }
        }
    }
}
