package callback

import androidx.activity.result.ActivityResultCallback
import app.photoalbum.select.PhotoAlbumSelectActivity
import com.blankj.utilcode.util.ToastUtils
import com.obvavo.component.bigChar.R

/**
 * The answer to the picker's storage permission request: granted loads the pictures, denied says so.
 */
class ResultCallback(private val activity: PhotoAlbumSelectActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            activity.viewModel.scanSysPicture()
        } else {
            ToastUtils.showShort(activity.getString(R.string.permission_denied))
        }
    }
}
