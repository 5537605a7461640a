package app.base

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Leaves every key, Back included, to the dialog's own handling.
 */
class DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false
}
