package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system's settings page of this app, where a permission denied for good can be granted.
 */
object PermissionSettingsLauncher {
    fun launchSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }
}
