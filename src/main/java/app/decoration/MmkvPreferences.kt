/*
 * Opens an encrypted multi-process MMKV store, calling MMKV.initialize until one instance
 * succeeds, tracked by a flag shared by all instances.
 */
package app.decoration

import android.content.Context
import android.util.Log
import app.media.AppFlags
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MMKV获取器
 */
class MmkvPreferences(applicationContext: Context) {
    companion object {
        private val initialized = AtomicBoolean(false)
    }

    val store: MMKV

    init {
        if (!initialized.get()) {
            // On failure the flag stays false, so the next instance retries; the error is logged
            // only when AppFlags.enabled is set.
            runCatching {
                MMKV.initialize(applicationContext)
                initialized.set(true)
            }.onFailure {
                if (AppFlags.enabled.get()) {
                    Log.w("ZTag", "SpPreferences:init:MMKV.initialize:onFailure", it)
                }
            }
        }
        store = MMKV.mmkvWithID("AndroidAppPreferences" , MMKV.MULTI_PROCESS_MODE , "<crypt-key>")
    }
}
