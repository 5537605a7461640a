/*
 * Routes the result of a runtime permission request back to the request that started it. Pending
 * requests are stored in pendingRequests under their request code. onRequestPermissionsResult
 * removes the entry for the incoming code, collects the granted permissions and passes them to
 * deliverResult. deliverResult treats a permission as denied only when the result did not grant it
 * and checkSelfPermission still reports it as not held. Any denial that arrives within 500 ms of
 * startTime queues the request for its activity and opens the settings screen. A later denial
 * reports false through the request's callback, and a full grant dismisses the dialog and reports
 * true through its listener.
 */
package app.media

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.obvavo.component.bigChar.ui.CallbackDispatcher
import com.obvavo.component.bigChar.ui.ObserverDelegate

object PermissionResultDispatcher {
    class PendingRequest {
        @JvmField
        var permissions: MutableList<String>? = null
        @JvmField
        var host: PermissionHost? = null
        /**
         * Taken once at construction from the shared counter.
         */
        @JvmField
        val requestCode: Int = nextRequestCode()
        @JvmField
        var startTime = 0L

        companion object {
            var nextRequestCode = 0
            /**
             * Wraps around: after 99 the increment gives 100, which is replaced by 1, so codes run
             * 1 to 99 and then repeat.
             */
            private fun nextRequestCode(): Int {
                ++nextRequestCode
                if (nextRequestCode == 100) {
                    nextRequestCode = 1
                }
                return nextRequestCode
            }
        }
    }

    interface PermissionHost

    /**
     * While this is null, every permission result is ignored.
     */
    @JvmField
    var pendingRequests: HashMap<Int, PendingRequest>? = null


    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        val requests = pendingRequests ?: return
        val pendingRequest = requests[requestCode]
        // The entry is removed before the null check, so each code is delivered at most once.
        pendingRequests?.remove(requestCode)
        if (pendingRequest == null) {
            return
        }
        var grantedPermissions: ArrayList<String>? = null
        // Results are matched by index only when both arrays exist and have equal length;
        // otherwise nothing counts as granted here. Example: [CAMERA, RECORD_AUDIO] with [GRANTED,
        // DENIED] gives [CAMERA].
        if (permissions != null && grantResults != null && permissions.size == grantResults.size) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions = grantedPermissions ?: arrayListOf()
                    grantedPermissions.add(permissions[i])
                }
            }
        }
        deliverResult(activity, pendingRequest, grantedPermissions)
    }

    @JvmStatic
    fun deliverResult(
        activity: Activity,
        pendingRequest: PendingRequest,
        grantedPermissions: ArrayList<String>?
    ) {
        val host = pendingRequest.host ?: return
        val requiredPermissions = pendingRequest.permissions
        var permanentlyDenied: MutableList<String>? = null
        if (requiredPermissions != null) {
            for (permission in requiredPermissions) {
                // A permission that is already held passes even when the result arrays were
                // missing or mismatched.
                if ((grantedPermissions == null || !grantedPermissions.contains(permission)) && ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permanentlyDenied = permanentlyDenied ?: mutableListOf()
                    permanentlyDenied.add(permission)
                }
            }
        }
        // Milliseconds since startTime. A startTime of 1000 with a current time of 1300 gives 300,
        // which is under 500 and selects the settings path.
        val elapsed = System.currentTimeMillis() - pendingRequest.startTime
        val clickListener = (host as PermissionClickListener.PermissionPresenter).outer
        val request = clickListener.request
        if (permanentlyDenied != null && permanentlyDenied.isNotEmpty()) {
            if (elapsed < 500) {
                val targetActivity = clickListener.activity
                // Only an activity that is still alive gets the settings path; a finishing or
                // destroyed one falls through to the false callback.
                if (!targetActivity.isFinishing && !targetActivity.isDestroyed) {
                    var activityList: MutableList<PermissionRequest>? =
                        PermissionRequest.activityRequests?.let { it[targetActivity] }
                    // The activityRequests map and this activity's list are created on demand
                    // before the request is appended.
                    if (activityList == null) {
                        PermissionRequest.activityRequests =
                            PermissionRequest.activityRequests ?: hashMapOf()
                        activityList = mutableListOf()
                        PermissionRequest.activityRequests!![targetActivity] = activityList
                    }
                    activityList.add(request)
                    PermissionRequest.pendingActivities = PermissionRequest.pendingActivities ?: hashSetOf()
                    PermissionRequest.pendingActivities!!.remove(targetActivity)
                    // The callbacks are registered with the application only on the first pass
                    // through here, then kept in lifecycleCallbacks.
                    if (PermissionRequest.lifecycleCallbacks == null) {
                        PermissionRequest.lifecycleCallbacks =
                            PermissionLifecycleCallbacks()
                        targetActivity.application.registerActivityLifecycleCallbacks(PermissionRequest.lifecycleCallbacks)
                    }
                    // A failure to open settings is swallowed. The method returns either way, so
                    // the false callback is not sent on this path.
                    runCatching {
                        PermissionSettingsLauncher.launchSettings(targetActivity)
                    }.getOrNull()
                    return
                }
            }

            val callback = request.callback
            if (callback != null) {
                val delegate = callback as ObserverDelegate<Boolean>
                delegate.onChanged(false)
            }
        } else {
            // No permission was denied, which includes a request that lists no permissions.
            val dialog = request.dialog
            if (dialog != null) {
                dialog.dismiss()
                request.dialog = null
            }
            val listener = request.listener
            if (listener != null) {
                val delegate = listener as CallbackDispatcher<Boolean>
                delegate.onChanged(true)
            }
        }
    }
}
