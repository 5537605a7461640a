/*
 * Any button on the dialog requests read-external-storage permission through the album activity's
 * result launcher; which button was pressed is ignored.
 */
package com.obvavo.component.bigChar.ui

import android.content.DialogInterface
import app.photoalbum.select.PhotoAlbumSelectActivity

class StoragePermissionClickListener(
    val owner: PhotoAlbumSelectActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.resultLauncher.launch("android.permission.READ_EXTERNAL_STORAGE")
    }
}
