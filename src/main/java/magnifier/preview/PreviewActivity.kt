/*
 * Shows a picture held by a BigCharViewModel whose store lives in a global holder, so the picture
 * survives this screen. A slider sets the zoom of a PinchImageView. An optional save button
 * reloads the current bytes as a bitmap and writes them out on the IO dispatcher. The ViewModel is
 * created on first access, in initView, before the observer is attached.
 */
package magnifier.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import app.bigchar.dialog.ClickHandler
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import app.statusbar.StatusBarInsets
import com.bumptech.glide.Glide
import com.obvavo.component.bigChar.databinding.BigCharActivityMagnifierPreviewBinding
import com.obvavo.component.bigChar.ui.magnifier.SavePictureCoroutine
import com.obvavo.component.bigChar.view.PinchImageView
import com.obvavo.component.bigChar.viewmodel.BigCharViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import target.ImageLoadTarget

class PreviewActivity : BaseBindingActivity<BigCharActivityMagnifierPreviewBinding>() {

    /**
     * Looks for a SharePictureHolder under "previewResource" in GlobalStateStore and registers a
     * new one if none is there. Because the ViewModel comes from that holder's viewModelStore
     * rather than this activity's, later screens reading the same key get the same
     * BigCharViewModel and its pictureData.
     */
    val viewModel: BigCharViewModel by lazy {
        val stateHolder: SharePictureHolder =
                if (GlobalStateStore.stores.containsKey("previewResource")) {
                    GlobalStateStore.stores["previewResource"]!! as SharePictureHolder
                } else {
                    SharePictureHolder().apply {
                        GlobalStateStore.stores["previewResource"] = this
                    }
                }
        stateHolder.attach(this)

        val viewModelFactory = ViewModelProvider(stateHolder.viewModelStore, defaultViewModelProviderFactory)
        viewModelFactory.get(BigCharViewModel::class.java)
    }

    override fun createBinding(): BigCharActivityMagnifierPreviewBinding {
        return BigCharActivityMagnifierPreviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        StatusBarInsets.applyStatusBarPadding(this, binding.toolbar)
        // The save button stays hidden unless the launching intent passes allowSave=true.
        val allowSave = intent.getBooleanExtra("allowSave", false)
        binding.save.visibility = if (allowSave) View.VISIBLE else View.GONE
        // Every new pictureData value reloads the drawable into the pinch view, replacing whatever
        // was shown.
        viewModel.pictureData.observe(this) { byteArray ->
            Glide.with(this@PreviewActivity)
                .asDrawable()
                .load(byteArray)
                .into(binding.previewContainer)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.save.setOnClickListener {
            // Does nothing when no picture has been set yet. Otherwise Glide decodes the same
            // bytes as a Bitmap for SaveBitmapTarget.
            viewModel.pictureData.value?.let { byteArray ->
                Glide.with(this@PreviewActivity)
                    .asBitmap().load(byteArray).into(getTarget())
            }
        }
        binding.previewScaleContainer.setProcessChangeListener {
            val pinchImageView: PinchImageView = binding.previewContainer
            // The slider has no effect while the view is not zoomable.
            if (pinchImageView.isZoomable()) {
                // Maps the slider value linearly from 1 up to the view's max scale. With max scale
                // 3, a value of 50 gives 1 + 0.5 × 2 = 2, 0 gives 1, and 100 gives 3.
                val scale = 1 + it / 100.0f * (pinchImageView.getMaxScale() - 1)
                val matrix = PinchImageView.MatrixPool.obtain()
                // The scale is built on a fresh pooled matrix around the view center, so it
                // replaces any earlier pan or zoom instead of adding to it.
                matrix.postScale(scale, scale, pinchImageView.width / 2f, pinchImageView.height / 2f)
                pinchImageView.imageMatrix.set(matrix)
                // The matrix goes back to the pool only after set has copied its values into
                // imageMatrix.
                PinchImageView.MatrixPool.recycle(matrix)
                pinchImageView.updateBounds()
                pinchImageView.invalidate()
            }
        }
        binding.previewContainer.setOnClickListener(ClickHandler(8, this))
    }

    private fun getTarget(): ImageLoadTarget<Bitmap> {
        return SaveBitmapTarget(this)
    }

    /**
     * Holds the activity strongly for the length of the Glide load and the save coroutine.
     */
    class SaveBitmapTarget(
        val activity: PreviewActivity
    ) : ImageLoadTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap) {
            // Save the loaded bitmap off the main thread
            activity.launch(Dispatchers.IO) {
                SavePictureCoroutine(activity, resource)()
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {}
    }
}
