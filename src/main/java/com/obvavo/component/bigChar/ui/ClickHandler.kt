/*
 * One click listener serves two screens, chosen by kind: 0 hands a picked image back from the
 * album preview, and any other value applies a font effect in the font scale screen. payload and
 * host must hold the types that the chosen branch casts to, or the click throws
 * ClassCastException.
 */
package com.obvavo.component.bigChar.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.obvavo.core.data.ImageFileSelectInfo
import model.FontEffect
import app.photoalbum.select.PhotoAlbumPreviewActivity
import app.fontscale.ui.FontScaleFragment

class ClickHandler(
    val kind: Int,
    val payload: Any,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val imageFileSelectInfo = payload as ImageFileSelectInfo
                val previewAct = host as PhotoAlbumPreviewActivity
                previewAct.run {
                    val intent = Intent()
                    intent.putExtra("preSelectPicData", imageFileSelectInfo)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            else -> {
                val fontFragment = payload as FontScaleFragment
                val fontEffect = host as FontEffect
                fontFragment.run {
                    // Changing the system font scale needs write-settings access. Without it, the
                    // user is sent to this app's write-settings page under request code 1001, and
                    // the effect is stored in pendingAction instead of being applied.
                    if (!Settings.System.canWrite(context)) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + requireContext().packageName)
                        )
                        startActivityForResult(intent, 1001)
                        pendingAction = fontEffect
                    } else {
                        applyFontScale(fontEffect)
                    }
                }
            }
        }
    }
}
