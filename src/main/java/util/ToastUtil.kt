/*
 * Shows text as a short toast, and Java callers can call show statically.
 */
package util

import android.content.Context
import android.widget.Toast

/**
 * Short toasts.
 */
object ToastUtil {
    @JvmStatic
    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
