/*
 * A picture-taking camera screen that lets a scale control set the zoom and sends each captured
 * photo, or a file picked elsewhere, on to PreviewActivity. Images travel as byte arrays posted to
 * BigCharViewModel.pictureData, and PreviewActivity is then started with an "allowSave" flag. The
 * scale control's process value is in hundredths of the camera zoom, converted by applyZoom.
 * CameraListener re-applies that value once the camera opens.
 */
package ui.magnifier.camera

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import magnifier.preview.PreviewActivity
import app.base.BaseBindingActivity
import com.blankj.utilcode.util.ToastUtils
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.PreviewClickListener
import com.obvavo.component.bigChar.ui.FunctionObserver
import com.obvavo.component.bigChar.ui.magnifier.FlashToggleListener
import com.obvavo.component.bigChar.ui.magnifier.ShutterClickListener
import com.obvavo.component.bigChar.viewmodel.BigCharViewModel
import com.obvavo.component.bigChar.viewmodel.FileListViewModel
import com.obvavo.core.data.FileInfoDTO
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.controls.Preview
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import app.ui.binding.CameraBinding
import app.bigchar.dialog.ClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.otaliastudios.cameraview.CameraOptions
import app.statusbar.StatusBarInsets
import app.media.AppFlags
import app.media.PermissionUtils
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class MagnifierCameraActivity : BaseBindingActivity<CameraBinding>() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val fileListViewModel: FileListViewModel by lazy {
        ViewModelProvider(this).get(FileListViewModel::class.java)
    }

    // The view model lives in a shared holder so the preview screen sees the same picture data
    private val viewModel: BigCharViewModel by lazy {
        // An existing entry under "previewResource" is cast and reused; otherwise a new holder is
        // created and registered, so every later lookup gets the same one.
        val holder = if (GlobalStateStore.stores.keys.contains("previewResource")) {
            GlobalStateStore.stores["previewResource"]!! as SharePictureHolder
        } else {
            val ret = SharePictureHolder()
            GlobalStateStore.stores["previewResource"] = ret
            ret
        }
        holder.attach(this)
        // Scoping the view model to the holder's store makes its lifetime follow the holder rather
        // than this activity.
        ViewModelProvider(holder.viewModelStore, defaultViewModelProviderFactory).get(BigCharViewModel::class.java)
    }

    override fun createBinding() = CameraBinding.inflate(layoutInflater)

    override fun initView() {
        StatusBarInsets.applyStatusBarPadding(this, binding.bottomLayout)
        binding.flashImage.setOnClickListener(ShutterClickListener(this, 0))
        // Picture mode with JPEG format means result.data in onPictureTaken holds JPEG bytes.
        binding.cameraView.setMode(Mode.PICTURE)
        binding.cameraView.setPictureFormat(PictureFormat.JPEG)
        binding.cameraView.setEngine(Engine.CAMERA1)
        binding.cameraView.setPreview(Preview.GL_SURFACE)
        binding.cameraView.setFacing(Facing.BACK)

        // Opening is skipped when the camera is already open; setLifecycleOwner below also ties
        // opening and closing to this activity's lifecycle.
        if (!binding.cameraView.isOpened) {
            binding.cameraView.open()
        }
        // Zoom is a fraction and the scale control counts hundredths, so a zoom of 0.5 becomes a
        // process value of 50.
        binding.cameraScaleView.process = (binding.cameraView.getZoom()*100).toInt()
        binding.cameraScaleView.setProcessChangeListener { i -> applyZoom(i) }

        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(CameraListener())

        binding.gridCheckBox.setOnCheckedChangeListener(FlashToggleListener(this))

        binding.closeButton.setOnClickListener(ClickDispatcher(6,this))

        binding.captureButton.setOnClickListener(ShutterClickListener(this, 1))

        binding.switchButton.setOnClickListener(PreviewClickListener(5,this))
        // The observer only logs the byte count, and only while AppFlags.enabled is set.
        viewModel.pictureData.observe(this, FunctionObserver({
            val message = "size = ${it.size}"
            if (AppFlags.enabled.get()) {
                Log.e("ZTag", message)
            }
        },5))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK and non-null data is handled, and only when the
        // first element of the "imageResponseInfo" array is a FileInfoDTO.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val response = data.getSerializableExtra("imageResponseInfo") as? Array<*>
            (response?.firstOrNull() as? FileInfoDTO)?.also { info ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Runs on the IO dispatcher. A missing or unreadable file shows a toast and
                    // ends the coroutine, and any exception while reading makes runCatching yield
                    // null, which also ends it without opening the preview.
                    val byteArray  = runCatching {
                        val file = File(info.path)
                        if (!file.exists() || !file.canRead()) {
                            ToastUtils.showShort(getString(R.string.permission_denied))
                            return@launch
                        }
                        val inputStream = BufferedInputStream(FileInputStream(file))
                        val os = ByteArrayOutputStream()
                        val buf = ByteArray(4096)
                        var len: Int
                        // Copies in 4096-byte chunks until read returns 0 or -1 at end of stream.
                        while (inputStream.read(buf, 0, 4096).also { len = it } > 0) {
                            os.write(buf, 0, len)
                        }
                        os.flush()
                        os.close()
                        inputStream.close()
                        os.toByteArray()
                    }.getOrNull() ?: return@launch

                    // postValue is used because this runs off the main thread. "allowSave" is
                    // false because the image already exists as a file.
                    viewModel.pictureData.postValue(byteArray)
                    val intent = Intent(this@MagnifierCameraActivity, PreviewActivity::class.java)
                    intent.putExtra("allowSave", false)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The progress value is divided by 100, so 50 sets zoom 0.5. The call does nothing while the
     * camera is closed or reports no zoom support.
     */
    fun applyZoom(progress: Int) {
        if (binding.cameraView.isOpened) {
            val options = binding.cameraView.getCameraOptions()
            if (null != options && options.isZoomSupported) {
                binding.cameraView.setZoom(progress / 100f)
            }
        }
    }

    inner class CameraListener : com.otaliastudios.cameraview.CameraListener() {
        override fun onCameraOpened(options: CameraOptions) {
            // Covers scale changes made before the camera opened, which applyZoom ignored, by
            // applying the stored value now. For example, process 30 against zoom 0.0 sets zoom
            // 0.3.
            if (binding.cameraView.getZoom() != binding.cameraScaleView.process / 100f) {
                applyZoom(binding.cameraScaleView.process)
            }
        }

        override fun onPictureTaken(result: PictureResult) {
            // Before Android 10 the storage permission is required first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later the bytes are posted at once and the preview opens with
                // saving allowed.
                viewModel.pictureData.postValue(result.data)
                val intent = Intent(this@MagnifierCameraActivity, PreviewActivity::class.java)
                intent.putExtra("allowSave", true)
                startActivity(intent)
            } else PermissionUtils.requestWriteExternalStoragePermission(this@MagnifierCameraActivity) { granted ->
                if (granted) {
                    viewModel.pictureData.postValue(result.data)
                    val intent = Intent(this@MagnifierCameraActivity, PreviewActivity::class.java)
                    intent.putExtra("allowSave", true)
                    startActivity(intent)
                } else {
                    ToastUtils.showShort(resources.getString(R.string.permission_denied))
                }
            }
        }
    }

}
