/*
 * Dialog button listener that finishes the held PhotoAlbumSelectActivity with its selection,
 * whatever the button index.
 */
package com.obvavo.component.bigChar.ui

import android.content.DialogInterface
import app.photoalbum.select.PhotoAlbumSelectActivity

class DialogOkListener(
    val owner: PhotoAlbumSelectActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.finishWithSelection()
    }
}
