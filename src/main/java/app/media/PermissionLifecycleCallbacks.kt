/*
 * Reports the outcome of permission requests when an activity comes back to the foreground.
 * Pausing or stopping an activity adds it to PermissionRequest.pendingActivities. Starting or
 * resuming it takes it out of that set and then consumes the requests recorded for it in
 * PermissionRequest.activityRequests. Each request is checked against the permissions currently
 * granted. If all are granted, its dialog is dismissed and its listener gets true; otherwise its
 * callback gets false. Once no activity has requests left, the callbacks registered in
 * PermissionRequest.lifecycleCallbacks are unregistered.
 */
package app.media

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import com.obvavo.component.bigChar.ui.CallbackDispatcher
import com.obvavo.component.bigChar.ui.ObserverDelegate
import androidx.core.content.ContextCompat

class PermissionLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Start is handled like resume, so the check runs on whichever of the two arrives first. The
     * second call returns early because the activity is no longer pending.
     */
    override fun onActivityStarted(activity: Activity) {
        onActivityResumed(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        val pendingActivities = PermissionRequest.pendingActivities
        // Only activities recorded by a pause or stop are handled, so a resume with no earlier
        // pause does nothing.
        if (pendingActivities == null || !pendingActivities.contains(activity)) {
            return
        }
        PermissionRequest.pendingActivities?.remove(activity)
        // Empty collections are reset to null, and later null checks read that as "nothing
        // outstanding".
        if (PermissionRequest.pendingActivities?.isEmpty() == true) {
            PermissionRequest.pendingActivities = null
        }
        val activityRequests = PermissionRequest.activityRequests
        val currentActivityArgs = activityRequests?.get(activity) ?: return
        PermissionRequest.activityRequests?.remove(activity)
        if (PermissionRequest.activityRequests?.isEmpty() == true) {
            PermissionRequest.activityRequests = null
            // When the last activity's requests have been consumed, the stored callbacks are
            // unregistered and the reference is cleared. Later lifecycle events then stop reaching
            // this code.
            activity.application.unregisterActivityLifecycleCallbacks(PermissionRequest.lifecycleCallbacks)
            PermissionRequest.lifecycleCallbacks = null
        }
        // Report the outcome of each request made from this activity
        for (it in currentActivityArgs) {
            // Requests with no state, or with neither a listener nor a callback, are skipped.
            val state = it.state ?: continue
            val listener = it.listener
            val callback = it.callback
            if (listener == null && callback == null) {
                continue
            }
            System.currentTimeMillis()
            val timestamp = state.startTime
            // Each permission is checked on its own, and only the denied ones are kept. For
            // example, [CAMERA, RECORD_AUDIO] with only CAMERA granted gives [RECORD_AUDIO].
            val notGrantedList = it.permissions?.mapNotNull {
                if (listOf(it).all { permission ->
                        ContextCompat.checkSelfPermission(
                            activity, permission
                        ) == PackageManager.PERMISSION_GRANTED
                    }) {
                    null
                } else {
                    it
                }
            }
            // A null or empty permissions list counts as granted.
            val result = notGrantedList.isNullOrEmpty()
            if (result) {
                it.dialog?.let { dialog ->
                    dialog.dismiss()
                    it.dialog = null
                }
                if (listener != null) {
                    (listener as CallbackDispatcher<Boolean>).onChanged(true)
                }
            } else {
                // On failure only the callback hears false, and on success only the listener hears
                // true.
                if (callback != null) {
                    (callback as ObserverDelegate<Boolean>).onChanged(false)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Nothing is recorded while pendingActivities is null.
        PermissionRequest.pendingActivities?.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityPaused(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
