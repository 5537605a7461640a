/*
 * Releases a shared SharePictureHolder when the last activity using it is destroyed. On ON_DESTROY
 * the observer detaches itself and removes its activity from the holder's owners. If no owners
 * remain, it clears the holder and unregisters it from GlobalStateStore.
 */
package com.obvavo.core.extensions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config.GlobalStateStore
import app.config.SharePictureHolder

class ShareVMStoreObserver internal constructor(
        private val owner: FragmentActivity,
        private val store: SharePictureHolder
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
            store.owners.remove(owner)
            if (store.owners.isEmpty()) {
                // The key isn't held here, so it is found by matching the value; with no match,
                // nothing is cleared or removed.
                val entry = GlobalStateStore.stores.entries.firstOrNull { it.value == store }
                if (entry != null) {
                    store.viewModelStore.clear()
                    GlobalStateStore.stores.remove(entry.key)
                }
            }
        }
    }
}
