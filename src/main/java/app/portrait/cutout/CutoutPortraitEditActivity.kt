/*
 * Hosts an editor where cut-out portraits are shown in a StickerView under a horizontal list of
 * curtains, and the result can be saved to the gallery. A portrait file comes in through the
 * launch intent or a picker result with request 1000, and either way it goes to processCutPortrait
 * in a coroutine. The shared CutoutViewModel publishes the curtain list and the current curtain as
 * LiveData, which the activity copies into the list adapter, the toolbar image and the title.
 * Saving draws the sticker view into a bitmap, stores it, then opens PictureResultActivity with
 * request 2000, whose reply decides whether this screen finishes.
 */
package app.portrait.cutout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.component.bigChar.ui.CallbackDispatcher
import com.obvavo.component.bigChar.ui.FunctionObserver
import com.obvavo.component.bigChar.ui.cutout.CurtainSelectVO
import com.obvavo.component.bigChar.ui.cutout.processCutPortrait
import com.obvavo.component.bigChar.ui.cutout.PermissionClickListener
import com.obvavo.component.bigChar.view.sticker.StickerView
import com.obvavo.component.bigChar.viewmodel.CutoutViewModel
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.data.FileInfoDTO
import app.picture.result.ui.PictureResultActivity
import app.base.BaseBindingActivity
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import app.config.dp2px
import app.ui.binding.AvatarBinding
import app.ui.binding.StickerEditorBinding
import app.bigchar.dialog.ClickDispatcher
import app.bigchar.dialog.ClickHandler
import app.bigchar.dialog.CutoutFailedDialog
import app.bigchar.dialog.ExitDialog
import app.bigchar.dialog.CutoutLoadingDialog
import app.media.StorageUtils
import app.statusbar.StatusBarInsets
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CutoutPortraitEditActivity : BaseBindingActivity<StickerEditorBinding>() {
    /**
     * Inflates the layout and looks up each required child in a fixed order, nesting one null
     * check per view, so the binding is built only when every lookup succeeds.
     */
    override fun createBinding(): StickerEditorBinding {
        val view: View = layoutInflater.inflate(R.layout.big_char_activity_cutout_portrait_edit, null, false)
        // missingId always holds the id of the lookup being tried, so after a failed check it
        // names exactly the view that was absent.
        var missingId: Int = R.id.cancel_cutout
        val cancelCutout: Button? = ViewBindings.findChildViewById(view, missingId)
        if (cancelCutout != null) {
            missingId = R.id.curtain_effect
            val curtainEffect: AppCompatImageView? = ViewBindings.findChildViewById(view, missingId)
            if (curtainEffect != null) {
                missingId = R.id.curtain_preselection_container
                val curtainPreselectionContainer: RecyclerView? = ViewBindings.findChildViewById(view, missingId)
                if (curtainPreselectionContainer != null) {
                    missingId = R.id.cutout_operate_container
                    // This container must exist for the binding to be built, but it is not passed
                    // to StickerEditorBinding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                        missingId = R.id.cutout_sticker_container
                        val cutoutStickerContainer: StickerView? = ViewBindings.findChildViewById(view, missingId)
                        if (cutoutStickerContainer != null) {
                            missingId = R.id.image_name_title
                            val imageNameTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, missingId)
                            if (imageNameTitle != null) {
                                missingId = R.id.import_portrait_sticker
                                val importPortraitSticker: Button? = ViewBindings.findChildViewById(view, missingId)
                                if (importPortraitSticker != null) {
                                    missingId = R.id.iv_back
                                    val ivBack: AppCompatImageView? = ViewBindings.findChildViewById(view, missingId)
                                    if (ivBack != null) {
                                        missingId = R.id.save_cutout
                                        val saveCutout: LinearLayout? = ViewBindings.findChildViewById(view, missingId)
                                        if (saveCutout != null) {
                                            missingId = R.id.toolbar
                                            val toolbar: ConstraintLayout? = ViewBindings.findChildViewById(view, missingId)
                                            if (toolbar != null) {
                                                // The root view is cast to ConstraintLayout, and the
                                                // nine children are passed in the order of the
                                                // StickerEditorBinding constructor parameters.
                                                return StickerEditorBinding(
                                                    view as ConstraintLayout,
                                                    cancelCutout,
                                                    curtainEffect,
                                                    curtainPreselectionContainer,
                                                    cutoutStickerContainer,
                                                    imageNameTitle,
                                                    importPortraitSticker,
                                                    ivBack,
                                                    saveCutout,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; for example, if iv_back is absent, every earlier id
        // was found and the message carries the resource name of iv_back.
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Builds the view model on first access to viewModel, keeping it in the ViewModelStore of a
     * process-wide SharePictureHolder rather than in this activity's own store.
     */
    private val viewModelLazy: Lazy<CutoutViewModel> = lazy {
        val holder: SharePictureHolder
        // The first access anywhere creates the holder and registers it under "sharePicture";
        // later accesses, from any activity, reuse the same instance.
        if (GlobalStateStore.stores.keys.contains("sharePicture")) {
            holder = GlobalStateStore.stores["sharePicture"]!! as SharePictureHolder
        } else {
            holder = SharePictureHolder()
            GlobalStateStore.stores["sharePicture"] = holder
        }

        // Runs once for each activity instance, because the lazy block runs only on the first read
        // of viewModel.
        holder.attach(this)

        // With the same store and the same class, ViewModelProvider returns the same
        // CutoutViewModel to every caller that uses this holder.
        ViewModelProvider(
            holder.viewModelStore,
            defaultViewModelProviderFactory
        )[CutoutViewModel::class.java]
    }
    /**
     * An inner class, so it can reach binding.stickerList and layoutInflater when creating its
     * holders.
     */
    val curtainAdapter: CurtainPreselectionAdapter = CurtainPreselectionAdapter()
    val loadingDialog: Lazy<CutoutLoadingDialog> = lazy { CutoutLoadingDialog() }
    val cutoutModelLazy: Lazy<CutoutFailedDialog> = lazy { CutoutFailedDialog() }
    /**
     * One ExitDialog for each activity; confirmExit sets both of its actions again before every
     * show.
     */
    private val dialogHelperLazy: Lazy<ExitDialog> = lazy { ExitDialog() }
    val sampleSizes: Array<Int> = arrayOf(1, 4, 2, 8, 16, 6, 10, 20, 24)


    /**
     * While this is false, confirmExit finishes without asking; savePicture sets it back to false
     * after a successful save.
     */
    var hasUnsavedChanges: Boolean = false

    /**
     * Wires the click handlers, sets up the curtain list, starts the cutout for a portrait passed
     * in the intent, and subscribes to the view model's two LiveData streams.
     */
    override fun initView() {
        StatusBarInsets.applyStatusBarPadding(this, binding.contentLayout)
        binding.shareImage.setOnClickListener(ClickHandler(6, this))
        binding.backButton.setOnClickListener(PermissionClickListener(this, 0))

        // A tap passes the tapped item's CurtainVO to viewModel.removeCurtain.
        curtainAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Ignores positions beyond the current data, such as a tap arriving after setList
                // has shrunk the list.
                if (curtainAdapter.data.size > position) {
                    val item: CurtainSelectVO =
                        curtainAdapter.data.get(position)
                    viewModel.removeCurtain(item.curtainVO)
                }
            }
        })

        binding.stickerList.setAdapter(curtainAdapter)
        binding.stickerList.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        // 5dp becomes pixels here, once, and the decoration below reuses that value.
        val itemSpacing: Int = dp2px(this, 5f).toInt()
        binding.stickerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each item gets the spacing on both sides, so neighbours sit 10dp apart and the
                // first and last items are 5dp from the edges.
                outRect.right = itemSpacing
                outRect.left = itemSpacing
            }
        })

        val intent: Intent = getIntent()
        // Anything other than a FileInfoDTO, including a missing extra, is ignored and no cutout
        // starts.
        val pictureFileInfo: Serializable? = intent.getSerializableExtra("pictureFileInfo")
        if (pictureFileInfo is FileInfoDTO) {
            launch { processCutPortrait(pictureFileInfo) }
        }

        // The observers below are registered after this call, but LiveData still gives a new
        // active observer the latest value, so a result that arrives early is not lost.
        viewModel.loadConfig()

        viewModel.curtainListLiveData.observe(this, FunctionObserver(
            object : (Result<List<CurtainVO>>?) -> Unit {
                override fun invoke(result: Result<List<CurtainVO>>?) {
                    // A failed Result yields null, and the current list stays as it was.
                    val body: List<CurtainVO>? = result!!.getOrNull()
                    if (body != null) {
                        val list: MutableList<CurtainSelectVO> =
                            ArrayList<CurtainSelectVO>()
                        // Each CurtainVO is wrapped in a new CurtainSelectVO, so selection flags
                        // from the previous list are not kept.
                        for (vo in body) {
                            list.add(CurtainSelectVO(vo))
                        }
                        // setList replaces the whole adapter data; the selection observer below
                        // sets the flags again on the next emission.
                        curtainAdapter.setList(list)
                    }
                }
            }, 4)
        )
        viewModel.selectedCurtainLiveData.observe(
            this,
            CallbackDispatcher(
                object : (CurtainVO) -> Unit {
                    override fun invoke(curtain: CurtainVO) {
                        // The toolbar shows the selected curtain's image and name.
                        Glide.with(this@CutoutPortraitEditActivity).asDrawable()
                            .load(curtain.curtainImageUrl).into(
                                binding.toolbarImage
                            )
                        binding.titleText.setText(curtain.name)

                        // Only items whose flag actually changes are redrawn, so a re-emission of
                        // the same curtain triggers no item updates.
                        for (item in curtainAdapter.data) {
                            // Matching uses CurtainVO equality, so any item equal to the emitted
                            // curtain is marked selected.
                            val select: Boolean = curtain == item.curtainVO
                            if (select != item.selected) {
                                item.selected = select
                                curtainAdapter.notifyItemChanged(curtainAdapter.data.indexOf(item))
                            }
                        }
                    }
                }, 1
            )
        )


        binding.toolsLayout.setOnClickListener(PermissionClickListener(this, 1))
        binding.saveButton.setOnClickListener(ClickDispatcher(4, this))
    }


    val viewModel: CutoutViewModel
        get() = viewModelLazy.value

    val dialogHelper: ExitDialog
        get() = dialogHelperLazy.value

    /**
     * Leaves at once when nothing is unsaved or the sticker view is empty; otherwise it asks
     * through ExitDialog.
     */
    fun confirmExit() {
        if (!hasUnsavedChanges || binding.stickerView.stickerCount == 0) {
            finish()
            return
        }

        // Cancel means leave: the dialog is dismissed and the activity finishes, discarding the
        // work.
        dialogHelper.cancelAction = object : Function0<Unit> {
            override fun invoke() {
                dialogHelper.dismissSafely()
                this@CutoutPortraitEditActivity.finish()
            }
        }

        // Agree only dismisses the dialog, so the user stays in the editor.
        dialogHelper.agreeAction = object : Function0<Unit> {
            override fun invoke() {
                dialogHelper.dismissSafely()
            }
        }
        dialogHelper.showSafely(getSupportFragmentManager())
    }

    /**
     * Refuses to save an empty canvas with a toast, otherwise renders and stores the image in a
     * coroutine.
     */
    fun savePicture() {
        if (binding.stickerView.stickerCount == 0) {
            ToastUtils.showLong(
                getResources().getString(R.string.please_import_portrait),
                *arrayOfNulls<Any>(0)
            )
            return
        }

        // The view drawing below happens on the main thread.
        launch(Dispatchers.Main) {
            val saveResult: Result<Uri> = runCatching {
                val sticker: StickerView = binding.stickerView
                // The selection is cleared before drawing, so the snapshot is taken with no
                // sticker selected.
                sticker.selectedSticker = null
                // The bitmap matches the view's current size; if the view has not been laid out, a
                // zero width or height makes createBitmap throw, runCatching catches it, and the
                // failure toast is shown.
                val bitmap: Bitmap =
                    Bitmap.createBitmap(sticker.width, sticker.height, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(bitmap)
                sticker.draw(canvas)
                // getOrThrow rethrows a failed save from StorageUtils inside runCatching, so it
                // takes the same failure path as a drawing error.
                StorageUtils.saveBitmapToGallery(
                    this@CutoutPortraitEditActivity,
                    bitmap,
                    System.currentTimeMillis()
                ).getOrThrow()
            }
            if (saveResult.isSuccess) {
                val uri: Uri = saveResult.getOrThrow()
                // Clearing the flag lets confirmExit finish without the dialog once this image is
                // stored.
                hasUnsavedChanges = false

                val intent: Intent = Intent(this@CutoutPortraitEditActivity, PictureResultActivity::class.java)
                intent.putExtra("pictureUri", uri)
                // The reply to request 2000 is handled in onActivityResult and may finish this
                // activity.
                startActivityForResult(intent, 2000)
            }

            if (saveResult.isFailure) {
                ToastUtils.showLong(
                    getResources().getString(R.string.save_failed),
                    *arrayOfNulls<Any>(0)
                )
            }
        }
    }


    /**
     * Handles two requests: 1000 brings a newly chosen portrait, and 2000 is the reply from the
     * result screen.
     */
    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The portrait is taken only from a successful reply that carries data.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val imageResponseInfo: Serializable? = data.getSerializableExtra("imageResponseInfo")
            // Only the first element of the array extra is used; a missing extra, a value that is
            // not an array, or an empty array gives null, and no cutout starts.
            val fileInfo: Any? = (imageResponseInfo as? Array<*>)?.firstOrNull()
            if (fileInfo is FileInfoDTO) {
                launch { processCutPortrait(fileInfo) }
            }
        }

        // Handled whatever resultCode is returned.
        if (requestCode == 2000) {
            // With no data the action defaults to 0; for example, data carrying nextAction 1 keeps
            // the editor open, while 0, any other value, or no data finishes it.
            val nextAction: Int = if (data == null) 0
            else data.getIntExtra("nextAction", 0)

            if (nextAction != 1) {
                finish()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the unsaved-changes check runs instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Receives whether a permission was granted: on true it saves through savePicture, and on
     * false it shows a toast and saves nothing.
     */
    inner class PermissionResultHandler : Function1<Boolean, Unit> {
        override fun invoke(granted: Boolean) {
            if (granted) {
                this@CutoutPortraitEditActivity.savePicture()
            } else {
                ToastUtils.showLong(
                    this@CutoutPortraitEditActivity.getResources().getString(R.string.save_failed_no_permission),
                    *arrayOfNulls<Any>(0)
                )
            }
        }
    }


    /**
     * Shows one curtain per item; each item's selected flag drives the cover and badge visibility
     * in convert.
     */
    inner class CurtainPreselectionAdapter :
        BaseQuickAdapter<CurtainSelectVO, BaseViewHolder>(
            R.layout.big_char_item_curtain_preselection
        ) {
        /**
         * Builds each item's AvatarBinding by hand with the same missingId pattern as
         * createBinding, then wraps it in a ViewBindingHolder.
         */
        protected override fun createBaseViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val view: View = this@CutoutPortraitEditActivity.layoutInflater
                .inflate(R.layout.big_char_item_curtain_preselection, parent, false)
            var missingId: Int = R.id.image
            val imageView: ShapeableImageView? = ViewBindings.findChildViewById(view, missingId)
            if (imageView != null) {
                missingId = R.id.mask
                val maskView: ShapeableImageView? = ViewBindings.findChildViewById(view, missingId)
                if (maskView != null) {
                    missingId = R.id.select
                    val selectView: ImageView? = ViewBindings.findChildViewById(view, missingId)
                    if (selectView != null) {
                        val root: ConstraintLayout = view as ConstraintLayout
                        // The size is fixed when the holder is created: if stickerList has not
                        // been measured yet, getMeasuredHeight returns 0 and the item gets zero
                        // width.
                        val itemBinding: AvatarBinding = AvatarBinding(root, imageView, maskView, selectView)
                        // Item width follows the list's measured height
                        val layoutParams: ViewGroup.LayoutParams =
                            ViewGroup.LayoutParams(binding.stickerList.getMeasuredHeight(), ViewGroup.LayoutParams.MATCH_PARENT)
                        // Each item is as tall as the list and as wide as the list's measured height.
                        root.setLayoutParams(layoutParams)

                        // convert relies on getting this exact holder type back.
                        return ViewBindingHolder<AvatarBinding>(itemBinding)
                    }
                }
            }
            val resourceName: String = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Loads the curtain image into the item and shows or hides the selection views from
         * item.selected.
         */
        override fun convert(holder: BaseViewHolder, item: CurtainSelectVO) {
            // This cast holds only because createBaseViewHolder always returns a ViewBindingHolder
            // wrapping an AvatarBinding.
            val bindingHolder: ViewBindingHolder<*> = holder as ViewBindingHolder<*>

            val itemBinding: AvatarBinding = bindingHolder.binding as AvatarBinding
            Glide.with(this@CutoutPortraitEditActivity).asDrawable()
                .load(item.curtainVO.curtainImageUrl).into(
                    itemBinding.avatarImage
                )
            // The cover and the badge show only on the selected item.
            itemBinding.coverImage.setVisibility(if (item.selected) View.VISIBLE else View.GONE)
            itemBinding.badgeImage.setVisibility(if (!item.selected) View.GONE else View.VISIBLE)
        }
    }


    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
