/*
 * Responds to a dialog button for PhotoAlbumSelectActivity by actionType rather than by which
 * button was pressed. A value of 0 launches the READ_MEDIA_IMAGES permission request, and any
 * other value finishes the selection.
 */
package com.obvavo.component.bigChar.ui

import android.content.DialogInterface
import app.photoalbum.select.PhotoAlbumSelectActivity

class PermissionDialogClickListener(
	val host: PhotoAlbumSelectActivity,
	val actionType: Int
): DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int){
		// 0：申请读取图片权限
		when(actionType){
			0 -> {
				host.resultLauncher.launch("android.permission.READ_MEDIA_IMAGES")
			}
			else -> {
				host.finishWithSelection()
			}
		}
	}
}
