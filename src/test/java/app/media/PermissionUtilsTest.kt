/*
 * Checks the camera permission gate behind the home tab's magnifier entrance. Each test goes
 * through tapMagnifier, which starts GatewayServer, builds a fresh MainActivity into controller,
 * taps the entrance and returns the rationale dialog if one appeared. answer then gives the
 * system's reply by calling onRequestPermissionsResult directly, and cameraStarted reports whether
 * MagnifierCameraActivity was launched. Grants and denials are kept on the shadow application, so
 * they carry over between two taps in one test.
 */
package app.media

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.main.MainActivity
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.magnifier.camera.MagnifierCameraActivity

/** The camera permission, asked for by the home tab's magnifier entrance. */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    /**
     * Reassigned by every tapMagnifier call, so main always refers to the most recently built
     * MainActivity; reading main before the first tap throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main: Activity get() = controller.get()

    /**
     * Returns null when no dialog has been shown, which the held-permission test relies on;
     * otherwise the newest dialog, so a second call returns the second activity's rationale.
     */
    private fun tapMagnifier(): AlertDialog? {
        GatewayServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling lets work posted during setup finish before the tap, and the idle after the click
        // lets the dialog or the started activity be in place before it is read.
        AppHost.idle()
        main.findViewById<View>(R.id.btn_magnifier_entrance)!!.performClick()
        AppHost.idle()
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    private fun answer(grant: Boolean) {
        // No system permission prompt is shown here, so the last recorded request is read and
        // answered by hand.
        val request = shadowOf(main).lastRequestedPermission
        // Fails unless exactly the camera permission, and nothing else, was asked for.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The grant is recorded on the application before the result is delivered, so code that
        // re-checks the permission while handling the result sees it held.
        if (grant) shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // A single result value matches the single requested permission checked above.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        AppHost.idle()
    }

    /**
     * nextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * sees a new launch; when nothing started, the chain yields null and the result is false.
     */
    private fun cameraStarted() = shadowOf(main).nextStartedActivity?.component?.className == MagnifierCameraActivity::class.java.name

    @Test
    fun heldPermissionGoesOnAtOnce() {
        // Granting before the activity exists means the tap finds the permission held, so no
        // rationale is expected and the camera screen starts at once.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertNull(tapMagnifier())
        assertEquals(true, cameraStarted())
    }

    @Test
    fun theRationaleAsksTheSystemAndAGrantGoesOnWhileADenialDoesNot() {
        val dialog = tapMagnifier()!!
        // The rationale's title is read from the platform alertTitle view and must equal the
        // camera hint string.
        assertEquals(main.getString(R.string.request_camera_permission_hint), dialog.findViewById<android.widget.TextView>(R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        answer(grant = true)
        assertEquals(true, cameraStarted())
        assertFalse(dialog.isShowing)

        // The grant from the first half persists on the shadow application, so it is revoked
        // before the second tap to bring the rationale back.
        shadowOf(main.application).denyPermissions(Manifest.permission.CAMERA)
        val second = tapMagnifier()!!
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Thread.sleep(600) // a denial after 500 ms is a plain no, not "don't ask again"
        answer(grant = false)
        assertFalse(cameraStarted())
        // The denial toast's text is read from its view's standard message TextView.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message)!!
        assertEquals(main.getString(R.string.permission_denied), toast.text.toString())
    }

    @Test
    fun cancelClosesTheRationaleAndNothingGoesOn() {
        val dialog = tapMagnifier()!!
        // Negative only closes the dialog: no permission request is recorded and no activity
        // starts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(main).lastRequestedPermission)
        assertFalse(cameraStarted())
    }

    @Test
    fun anInstantDenialOpensTheAppSettingsAndAGrantThereGoesOnOnReturn() {
        tapMagnifier()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With no pause before answering, the denial falls inside the 500 ms window and is taken
        // as a permanent refusal, so this app's details page in system settings opens.
        answer(grant = false)
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // Stopping and restarting lets the activity re-check the permission on return; the grant
        // is made while it is stopped, as if given in settings.
        controller.pause().stop()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        controller.restart().start().resume()
        AppHost.idle()
        assertEquals(true, cameraStarted())
    }
}
