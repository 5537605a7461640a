/*
 * Asks the user for runtime permissions behind a confirmation dialog. The two helpers read a hint
 * string from resources, pair it with one permission and call requestPermissionsWithDialog. That
 * function wraps the caller's callback in a PermissionRequest. If every permission is already
 * held, it reports true at once and shows no dialog. Otherwise it shows a non-cancelable
 * AlertDialog, hands the positive button to PermissionClickListener and the negative button to
 * DialogDismissListener, and stores the dialog on the request.
 */
package app.media

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.DispatchRunnable
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import com.obvavo.component.bigChar.ui.CallbackDispatcher
import com.obvavo.component.bigChar.ui.ObserverDelegate
import com.obvavo.core.R
import java.util.Arrays

object PermissionUtils {
  fun requestWriteExternalStoragePermission(
    context: Activity,
    callback: (Boolean) -> Unit
  ) {
    val message = context.getString(R.string.request_write_external_permission_hint)
    val permissions = mutableListOf("android.permission.WRITE_EXTERNAL_STORAGE")

    requestPermissionsWithDialog(context, message, permissions.toTypedArray(), callback)
  }

  fun requestCameraPermission(
    context: FragmentActivity,
    callback: (Boolean) -> Unit
  ) {
    val message = context.getString(R.string.request_camera_permission_hint)
    var permissions = mutableListOf("android.permission.CAMERA")

    requestPermissionsWithDialog(context, message, permissions.toTypedArray(), callback)
  }

  fun requestPermissionsWithDialog(
    activity: Activity,
    message: String,
    permissions: Array<String>,
    callback: (Boolean) -> Unit
  ) {
    val request = PermissionRequest(message)
    request.permissions = Arrays.asList(*permissions)
    // One callback is wrapped three ways. PermissionResultDispatcher sends true through listener
    // and false through callback.
    request.listener = CallbackDispatcher(callback, 5)
    request.callback = ObserverDelegate(callback, 8)
    request.dismissAction = DispatchRunnable(1, callback)
    var granted = true

    // Stops at the first permission that is not held; an empty array leaves granted true and
    // reports success.
    for (permission in permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
        granted = false
        break
      }
    }

    if (granted) {
      val listener = request.listener
      if (listener != null) {
        val delegate = listener as CallbackDispatcher<Boolean>
        delegate.onChanged(granted)
      }

      return
    }

    // Clears any dialog already attached to the request before a new one is built.
    val dialog = request.dialog
    if (dialog != null) {
      dialog.dismiss()
      request.dialog = null
    }
    // Default labels are filled in only when no label was set.
    if (request.positiveLabel == null) {
      request.positiveLabel = "\u786e\u5b9a"
    }
    if (request.negativeLabel == null) {
      request.negativeLabel = "\u53d6\u6d88"
    }

    var builder = AlertDialog.Builder(activity).apply {
      setCancelable(false)
      setTitle(message)
      // The button listeners are null here and attached after show(), because getButton returns a
      // button only once the dialog is shown. A listener set directly on the button also keeps a
      // click from dismissing the dialog on its own.
      setPositiveButton(request.positiveLabel, null)
      setNegativeButton(request.negativeLabel, null)
    }

    val targetDialog = builder.create().apply {
      show()
    }

    targetDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(PermissionClickListener(request, activity))
    targetDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogDismissListener(request))

    request.dialog = targetDialog
  }
}
