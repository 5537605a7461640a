/*
 * Shows a three-column grid of device images for the user to pick from and returns the picked
 * files' DTOs to the caller as an activity result. The view model gets the launching intent, and
 * then its image list, request data and selected count drive the adapter, the confirm button's
 * visibility, and the button's label and enabled state. initView calls scanSysPicture only when
 * the read permission for the running Android version is already granted; otherwise it shows a
 * non-cancelable dialog whose buttons go to listener classes. The confirm button and the back icon
 * both end in finishWithSelection, and onActivityResult can merge a selection returned from
 * request 1000.
 */
package app.photoalbum.select

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingActivity
import app.config.dp2px
import app.config.getLastClickTime
import app.config.setLastClickTime
import app.decoration.GridSpacingDecoration
import app.statusbar.StatusBarInsets
import evneria.CheckableItemBinding
import app.ui.binding.ButtonImageListBinding
import callback.ResultCallback
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.ImageCheckListener
import com.obvavo.component.bigChar.ui.DialogOkListener
import com.obvavo.component.bigChar.ui.PermissionDialogClickListener
import com.obvavo.component.bigChar.ui.PhotoItemClickListener
import com.obvavo.component.bigChar.ui.StoragePermissionClickListener
import com.obvavo.core.R as CoreR
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import com.obvavo.core.viewmodel.PicSelectVM
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.Serializable
import util.ViewFinder
import androidx.viewbinding.ViewBinding

class PhotoAlbumSelectActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
        const val NO_REQUEST = 0
    }

    val resultLauncher = registerForActivityResult(RequestPermission(), ResultCallback(this))
    /**
     * Created on first access; ViewModelProvider scoped to this activity returns the same instance
     * across configuration changes, so the selection state lives there rather than in the
     * activity.
     */
    val viewModel: PicSelectVM by lazy {
        ViewModelProvider(this).get(PicSelectVM::class.java)
    }

    /**
     * An inner class, so each row can read viewModel.requestData and pass this activity to its
     * listeners.
     */
    val adapter = ImageGridSelectAdapter()

    /**
     * Looks up each required child in turn, and `id` always holds the last id tried, so the
     * exception names the first missing view: if btn_ok is found but iv_back is not, the message
     * names iv_back.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_photo_album_select, null, false)
        var id = R.id.btn_ok
        val button = ViewFinder.findChildViewById(id, view) as Button?
        if (button != null) {
            id = R.id.iv_back
            val imageView = ViewFinder.findChildViewById(id, view) as ImageView?
            if (imageView != null) {
                id = R.id.select_image_container
                val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.toolbar
                    val footerLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                    if (footerLayout != null) {
                        val binding = ButtonImageListBinding(
                            view as ConstraintLayout, button, imageView, recyclerView,
                            footerLayout
                        )
                        return binding
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        StatusBarInsets.applyStatusBarPadding(this, photoBinding().footerLayout)
        // 800ms 内的重复点击不响应
        photoBinding().button.setOnClickListener {
            val now = System.currentTimeMillis()
            // Goes on only if more than 800 ms have passed since this view's last accepted click,
            // or if the view is Checkable. If the last click was at 1000 and this one is at 1700,
            // then 700 is not over 800, so it is ignored; the time is not updated, so a click at
            // 1850 passes.
            if (!((now - it.getLastClickTime()) > 800 || it is Checkable)) return@setOnClickListener
            it.setLastClickTime(now)
            finishWithSelection()
        }
        // The back icon also goes through finishWithSelection, so any images already checked are
        // returned rather than discarded.
        photoBinding().imageView.setOnClickListener {
            val now = System.currentTimeMillis()
            if (!((now - it.getLastClickTime()) > 800 || it is Checkable)) return@setOnClickListener
            it.setLastClickTime(now)
            finishWithSelection()
        }
        // Span count 3 must match the spanCount given to GridSpacingDecoration below, or the
        // spacing is computed for the wrong column count.
        photoBinding().recyclerView.layoutManager = GridLayoutManager(this, 3)
        photoBinding().recyclerView.adapter = adapter
        // An index of -1 appends the decoration after any already added.
        photoBinding().recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 3,
                spacing = dp2px(this, 14f).toInt()
            ),
            -1
        )
        // convert and finishWithSelection cast requestData.value to a non-null
        // RequestSelectPicData, so that value must exist before rows bind or the user confirms.
        viewModel.handleIntent(intent)
        viewModel.imageList.observe(this) { imageList ->
            adapter.setList(imageList)
        }
        // INVISIBLE rather than GONE keeps the footer layout unchanged in single-selection mode.
        viewModel.requestData.observe(this) { data ->
            photoBinding().button.visibility = if (data.multiMode) View.VISIBLE else View.INVISIBLE
        }
        // The emitted number is the selected count: 3 gives the select_count text formatted with 3
        // and an enabled button, while 0 or less gives the plain label and a disabled button.
        viewModel.distinctImageList.observe(this) {
            if (it > 0) {
                val str = resources.getString(CoreR.string.select_count, it)
                photoBinding().button.text = str
                photoBinding().button.isEnabled = true
            } else {
                val str = resources.getString(CoreR.string.select)
                photoBinding().button.text = str
                photoBinding().button.isEnabled = false
            }
        }
        // Android 13 and later check READ_MEDIA_IMAGES, and earlier versions check
        // READ_EXTERNAL_STORAGE; each branch wires different listeners to the two dialog buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val vp = android.Manifest.permission.READ_MEDIA_IMAGES
            if (PermissionUtils.isGranted(vp)) {
                viewModel.scanSysPicture()
            } else {
                // setCancelable(false) means the dialog can only be left through one of its two
                // buttons.
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton("确定", PermissionDialogClickListener(this, 0))
                    .setNegativeButton("取消", DialogOkListener(this))
                    .setMessage(
                        getString(
                            R.string.clear_request_permission_hint,
                            getString(R.string.andf_storage), getString(R.string.andf_albums)
                        )
                    ).create().show()
            }
        } else {
            val vp = android.Manifest.permission.READ_EXTERNAL_STORAGE
            if (PermissionUtils.isGranted(vp)) {
                viewModel.scanSysPicture()
            } else {
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton("确定", StoragePermissionClickListener(this))
                    .setNegativeButton("取消", PermissionDialogClickListener(this, 1))
                    .setMessage(
                        getString(
                            R.string.clear_request_permission_hint,
                            getString(R.string.andf_storage), getString(R.string.andf_albums)
                        )
                    ).create().show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 1000 with RESULT_OK; a null intent or a missing or wrongly
        // typed preSelectPicData extra returns without changing the selection.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data == null) return
            val mImageFileSelectInfo: ImageFileSelectInfo =
                data.getSerializableExtra("preSelectPicData") as? ImageFileSelectInfo
                    ?: return
            viewModel.updateSelect(mImageFileSelectInfo, true)
            val requestData = viewModel.requestData.value as RequestSelectPicData
            // In single-selection mode, a pick confirmed on the other screen ends this one at
            // once.
            if (!requestData.multiMode) {
                finishWithSelection()
            }
        }
    }

    /**
     * Keeps the images whose select flag is set and maps them to their fileInfoDTO. With five
     * images and two selected, the caller gets an array of two DTOs under responseKey with
     * RESULT_OK. A null or empty list gives RESULT_CANCELED with no intent.
     */
    fun finishWithSelection() {
        val list: MutableList<ImageFileSelectInfo> = viewModel.imageList.value
            ?.filter { it.select }
            ?.toMutableList() ?: mutableListOf()
        val responseList: MutableList<FileInfoDTO?> = list.toMutableList()
            .map { it.fileInfoDTO }
            .toMutableList()
        if (responseList.isEmpty()) {
            setResult(Activity.RESULT_CANCELED, null)
        } else {
            val data = Intent()
            val rData = viewModel.requestData.value as RequestSelectPicData
            val responseKey = rData.responseKey
            // A Kotlin Array is a Java array, which is Serializable, so the cast holds.
            data.putExtra(responseKey, responseList.toTypedArray() as Serializable)
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    /**
     * Valid because createBinding always returns a ButtonImageListBinding.
     */
    private fun photoBinding() = binding as ButtonImageListBinding

    /**
     * This is a separate instance from the manager attached in initView, and only
     * createBaseViewHolder reads its spanCount.
     */
    val layoutManager by lazy {
        GridLayoutManager(this, 3)
    }

    inner class ImageGridSelectAdapter :
        BaseQuickAdapter<ImageFileSelectInfo, BaseViewHolder>(CoreR.layout.item_image) {
        override fun convert(holder: BaseViewHolder, item: ImageFileSelectInfo) {
            // The cast holds because createBaseViewHolder always returns a ViewBindingHolder.
            val vbHolder = holder as ViewBindingHolder<CheckableItemBinding>
            val binding = vbHolder.binding

            // The same drawable serves as placeholder while loading and as fallback when the file
            // at the path cannot be decoded.
            Glide.with(binding.imageView)
                .asDrawable()
                .load(File(item.fileInfoDTO.path))
                .placeholder(CoreR.drawable.ic_default_image)
                .error(CoreR.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageView)

            val requestData = viewModel.requestData.value as RequestSelectPicData
            if (requestData.multiMode) {
                val checkBox = binding.checkBox
                checkBox.isEnabled = true
                checkBox.visibility = View.VISIBLE
                // Rows are recycled, so the old listener is removed first; otherwise setting
                // isChecked would call the previous item's listener with this item's state.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = item.select
                // 选中时显示遮罩
                binding.divider.visibility =
                    if (item.select) View.VISIBLE else View.INVISIBLE
                // Attached only after the checked state is set, so the listener sees only changes
                // made by the user.
                checkBox.setOnCheckedChangeListener(
                    ImageCheckListener(vbHolder, this@PhotoAlbumSelectActivity, item)
                )
            } else {
                // In single-selection mode the checkbox is hidden and disabled, and the row click
                // below is the only way to pick.
                binding.checkBox.isEnabled = false
                binding.checkBox.visibility = View.INVISIBLE
            }
            // Set in both modes and rebuilt on every bind, so the listener always refers to the
            // item currently shown.
            binding.root.setOnClickListener(
                PhotoItemClickListener(binding.root, this@PhotoAlbumSelectActivity, item)
            )
        }

        /**
         * Uses the same lookup pattern as createBinding, where `id` names the first child not
         * found, and it also sizes each cell before the holder is returned.
         */
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val c = this@PhotoAlbumSelectActivity
            val view = c.layoutInflater.inflate(R.layout.item_image, parent, false)
            var id = R.id.check_box
            val checkBox = ViewFinder.findChildViewById(id, view) as CheckBox?
            if (checkBox != null) {
                id = R.id.image
                val imageView = ViewFinder.findChildViewById(id, view) as ShapeableImageView?
                if (imageView != null) {
                    id = R.id.select_cover_shade
                    val selectCoverShade = ViewFinder.findChildViewById(id, view) as View?
                    if (selectCoverShade != null) {
                        val binding = CheckableItemBinding(
                            view as ConstraintLayout,
                            checkBox,
                            imageView,
                            selectCoverShade,
                        )
                        val resources = c.resources
                        val displayMetrics = resources.displayMetrics
                        // 显示屏总宽度
                        val windowWidth = displayMetrics.widthPixels

                        // 显示屏像素密度
                        val densityDpi = displayMetrics.densityDpi
                        // 列数
                        var numColumns = windowWidth / densityDpi
                        // The cells follow the grid's span count, more or fewer. This reads the
                        // lazily built layoutManager, whose span count of 3 matches the grid set
                        // in initView.
                        if (numColumns != c.layoutManager.spanCount) {
                            numColumns = c.layoutManager.spanCount
                        }
                        // 横竖间距
                        val padding = (2 * displayMetrics.density).toInt()

                        // 每个图片的宽高
                        val itemWidth = (windowWidth - padding * (numColumns - 1)) / numColumns
                        // Each cell's height equals the computed column width. On a 1080 px wide
                        // screen with density 2.75, the padding is 5, so the height is (1080 − 5 ×
                        // 2) / 3 = 356 after integer division.
                        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth)
                        binding.root.setLayoutParams(layoutParams)
                        return ViewBindingHolder(binding)
                    }
                }
            }
            // Reached only when one of the three lookups above returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
