/*
 * Adapts a Kotlin function to a lifecycle Observer, so each value passed to onChanged goes to the
 * wrapped function whatever the kind. It also implements PermissionRequest.Task.
 */
package com.obvavo.component.bigChar.ui

import androidx.lifecycle.Observer
import app.media.PermissionRequest

class ObserverDelegate<T>(
    val function: Function1<T, Unit>,
    val kind: Int
) : Observer<T>, PermissionRequest.Task {
    override fun onChanged(t: T) {
        with(function) {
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
