/*
 * Shows device pictures in a four-column grid, lets the user pick one or several, and returns the
 * chosen files' info to the caller. createBinding inflates the layout, then initView wires the
 * buttons and grid, feeds the intent to PicSelectVM, observes its LiveData and scans pictures only
 * once read permission is granted. The inner adapter binds each ImageFileSelectInfo and hands
 * checks and taps to external listeners. finishWithSelection gathers the selected items and ends
 * the activity. The code dereferences requestData with !!, so it must hold a value before any row
 * binds or any result returns.
 */
package activity.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingActivity
import app.config.dp2px
import app.config.getLastClickTime
import app.config.setLastClickTime
import app.decoration.GridSpacingDecoration
import app.media.PermissionUtils
import app.media.StatusBarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.core.R
import com.obvavo.core.activity.ImageSelectClickListener
import com.obvavo.core.activity.ImageSelectCheckListener
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import com.obvavo.core.view.common.ArrowType
import com.obvavo.core.viewmodel.PicSelectVM
import evneria.CheckableItemBinding
import evneria.ListItemBinding
import briretor.ArrowSelector
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import util.ViewFinder
import java.io.File

class PhotoAlbumSelectActivity : BaseBindingActivity<ListItemBinding>() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Created on first access, which is the handleIntent call in initView; the adapter and result
     * handling read the same instance.
     */
    val viewModel by lazy { ViewModelProvider(this).get(PicSelectVM::class.java) }

    /**
     * Looks up four required views in order, and id always holds the last one tried. If btn_ok is
     * found but iv_back is missing, the exception names iv_back. The toolbar is checked for
     * presence but not kept in the binding.
     */
    override fun createBinding(): ListItemBinding {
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
                    if (ViewFinder.findChildViewById(id, view) as ConstraintLayout? != null) {
                        return ListItemBinding(view as ConstraintLayout, button, imageView, recyclerView)
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id is the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Inner class, so it can read viewModel and layoutManager while binding.
     */
    private val adapter: ImageGridSelectAdapter = ImageGridSelectAdapter()
    /**
     * Read only by the adapter for its spanCount of 4 when sizing rows; the RecyclerView gets its
     * own four-column manager in initView.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 4) }

    override fun initView() {
        // load the back arrow
        Glide.with(this).asDrawable()
            .load(ArrowSelector(this, ArrowType.ARROW_NO_TAIL))
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(binding.imageView)
        // clicks within 800 ms of the previous one are ignored
        val okButton = binding.button
        okButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the delay. The timestamp is stored only for accepted clicks, so
            // with a last click at 10000 ms, a click at 10500 is dropped and one at 10900 is
            // accepted.
            if (currentTimeMillis - okButton.getLastClickTime() > 800L || okButton is Checkable) {
                okButton.setLastClickTime(currentTimeMillis)
                finishWithSelection()
            }
        }
        val backView = binding.imageView
        // The back arrow returns the current selection as well; it cancels only when nothing is
        // selected.
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backView.getLastClickTime() > 800L || backView is Checkable) {
                backView.setLastClickTime(currentTimeMillis)
                finishWithSelection()
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        // Spacing is 2 dp across 4 columns, matching the gap the adapter subtracts when it
        // computes row height; index -1 appends the decoration.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(4, dp2px(this, 2f).toInt()),
            -1
        )
        // Parses the launch intent into requestData, which supplies multiMode and the result key
        // used later.
        viewModel.handleIntent(intent)
        // Each emitted list replaces the adapter's whole data set.
        viewModel.imageList.observe(this, { list -> adapter.setList(list) })
        // INVISIBLE hides the OK button in single mode but keeps its space in the toolbar.
        viewModel.requestData.observe(this, { data ->
            binding.button.visibility = if (data.multiMode) View.VISIBLE else View.INVISIBLE
        })
        // The value is treated as a count: 3 shows the select_count text with 3 and enables the
        // button, and 0 disables it.
        viewModel.distinctImageList.observe(this) { selectCount ->
            if (selectCount > 0) {
                binding.button.text = resources.getString(R.string.select_count, selectCount)
                binding.button.isEnabled = true
            } else {
                binding.button.text = resources.getString(R.string.select)
                binding.button.isEnabled = false
            }
        }
        // Pictures are scanned only after permission is granted; on denial a toast is shown and no
        // scan runs.
        PermissionUtils.requestPermissionsWithDialog(
            this,
            getString(R.string.request_read_external_permission_hint),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            { granted ->
                if (granted) {
                    viewModel.scanSysPicture()
                } else {
                    ToastUtils.showShort(resources.getString(R.string.permission_denied))
                }
            }
        )
    }

    /**
     * The translucent status bar setup comes first. Then each ViewGroup child of the content view
     * fits system windows so its content is padded below the bar. Drawing the bar background and
     * clearing the translucent flag are both needed for statusBarColor to apply.
     */
    override fun setupWindow() {
        StatusBarUtils.setTranslucentStatusBar(this)
        val window = this.window
        // Throws if the content view is not yet present.
        val rootView = findViewById<ViewGroup>(android.R.id.content)!!
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i)
            if (view is ViewGroup) {
                view.fitsSystemWindows = true
                view.clipToPadding = true
            }
        }
        val colorId = R.color.c_8C000000
        val barColor = ContextCompat.getColor(this, colorId)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = barColor
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request 1000 with RESULT_OK and an ImageFileSelectInfo under
        // preSelectPicData; every other result is ignored.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.getSerializableExtra("preSelectPicData") as? ImageFileSelectInfo
                if (result != null) {
                    // Marks the returned image as selected.
                    viewModel.updateSelect(result, true)
                    val reqInfo = viewModel.requestData.value!!
                    // In single mode one pick is the whole answer, so the activity closes at once.
                    if (!reqInfo.multiMode) {
                        finishWithSelection()
                    }
                }
            }
        }
    }

    /**
     * Filters imageList to selected entries and maps them to FileInfoDTO, so 12 images with 2
     * selected return an array of 2.
     */
    fun finishWithSelection() {
        val returnArr: List<FileInfoDTO>? = viewModel.imageList.value?.filter { it.select }
                ?.map { it.fileInfoDTO }
        // A null list or an empty selection both end with RESULT_CANCELED and no data intent.
        if (returnArr.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED, null)
        } else {
            val intent = Intent()
            // The array goes under the caller's responseKey taken from requestData.
            val reqInfo = viewModel.requestData.value!!
            intent.putExtra(reqInfo.responseKey, returnArr.toTypedArray())
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    inner class ImageGridSelectAdapter :
        BaseQuickAdapter<ImageFileSelectInfo, ViewBindingHolder<CheckableItemBinding>>(R.layout.item_image) {

        /**
         * Uses the same ordered lookup as createBinding; select_cover_shade becomes the binding's
         * divider.
         */
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<CheckableItemBinding> {
            val view = layoutInflater.inflate(R.layout.item_image, parent, false)
            var id = R.id.check_box
            val checkBox = ViewFinder.findChildViewById(id, view) as CheckBox?
            if (checkBox != null) {
                id = R.id.image
                val imageView = ViewFinder.findChildViewById(id, view) as ImageView?
                if (imageView != null) {
                    id = R.id.select_cover_shade
                    val selectCoverShade: View? = ViewFinder.findChildViewById(id, view)
                    if (selectCoverShade != null) {
                        val binding = CheckableItemBinding(view as ConstraintLayout, checkBox, imageView, selectCoverShade)
                        // item height equals the column width for the resulting span count
                        val standardWidth =
                            resources.displayMetrics.widthPixels / resources.displayMetrics.densityDpi
                        val specCount =
                            if (standardWidth < layoutManager.spanCount) layoutManager.spanCount else standardWidth
                        // Row height is the column width after the 2 dp gaps. For example, 1080 px
                        // at density 3 gives (1080 - 3*6) / 4 = 265 px.
                        val thirdMargin: Int =
                            (resources.displayMetrics.widthPixels - (specCount - 1) * (2 * resources.displayMetrics.density).toInt()) / specCount
                        // Width fills the cell, while the fixed height makes rows match column
                        // width.
                        binding.root.layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thirdMargin)
                        return ViewBindingHolder(binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * Loads the picture from its file path and uses the default image both while loading and
         * on failure.
         */
        override fun convert(holder: ViewBindingHolder<CheckableItemBinding>, item: ImageFileSelectInfo) {
            item.let {
                val binding = holder.binding
                // Load Image
                Glide.with(binding.imageView).asDrawable()
                    .load(File(it.fileInfoDTO.path))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.imageView)
                // Throws if requestData has no value yet.
                val requestData = viewModel.requestData.value!!
                if (requestData.multiMode) {
                    binding.checkBox.isEnabled = true
                    binding.checkBox.visibility = View.VISIBLE
                    // Clears the old listener first, because a recycled holder would otherwise
                    // fire its previous item's listener when isChecked is set for the new item.
                    binding.checkBox.setOnCheckedChangeListener(null)
                    binding.checkBox.isChecked = it.select
                    // The shade covers selected items only.
                    binding.divider.visibility =
                        if (it.select) View.VISIBLE else View.INVISIBLE
                    binding.checkBox.setOnCheckedChangeListener(
                        ImageSelectCheckListener(
                            holder,
                            this@PhotoAlbumSelectActivity,
                            it
                        )
                    )
                } else {
                    // In single mode the checkbox is hidden and disabled, leaving the row tap as
                    // the only input.
                    binding.checkBox.isEnabled = false
                    binding.checkBox.visibility = View.INVISIBLE
                }
                // A new listener is set on every bind, so a recycled row acts on its current item.
                binding.root.setOnClickListener(
                    ImageSelectClickListener(
                        binding.root,
                        this@PhotoAlbumSelectActivity,
                        it
                    )
                )
            }
        }
    }

}
