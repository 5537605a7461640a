/*
 * Shows a horizontally paged gallery of curtain images, with the page title following the view
 * model's selected curtain. The view model is reached through a holder kept in GlobalStateStore,
 * so screens using the same key share one CurtainViewModel. When the loaded list arrives, the
 * adapter is refilled and the pager jumps to the selected curtain's page. A picker result with
 * request code 1000 carrying a FileInfoDTO opens CutoutPortraitEditActivity with that file.
 */
package app.portrait.cutout

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import app.base.BaseBindingActivity
import app.bigchar.dialog.ClickHandler
import app.config.dp2px
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import app.statusbar.StatusBarInsets
import app.ui.binding.CurtainItemBinding
import app.ui.binding.PagerBinding

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.DepthPageTransformer
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.component.bigChar.viewmodel.CurtainViewModel
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.data.FileInfoDTO

class CurtainPreviewActivity : BaseBindingActivity<PagerBinding>() {
    companion object {
        const val PREVIEW_POSITION = 0
    }


    /**
     * First touched by loadConfig in initView, which creates or reuses the holder and attaches
     * this activity; ViewModelProvider returns the CurtainViewModel already in that store if one
     * exists.
     */
    private val viewModel by lazy {
        // The holder is shared under the "sharePicture" key so its ViewModelStore is reused
        val holder: SharePictureHolder
        // A value under this key that is not a SharePictureHolder makes the cast throw
        // ClassCastException.
        if (GlobalStateStore.stores.keys.contains("sharePicture")) {
            holder = GlobalStateStore.stores["sharePicture"]!! as SharePictureHolder
        } else {
            holder = SharePictureHolder()
            GlobalStateStore.stores["sharePicture"] = holder
        }
        holder.attach(this)
        ViewModelProvider(holder.viewModelStore, defaultViewModelProviderFactory)
            .get(CurtainViewModel::class.java)
    }

    private val previewAdapter by lazy { CurtainPreviewAdapter() }


    override fun createBinding(): PagerBinding {
        return PagerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        StatusBarInsets.applyStatusBarPadding(this, binding.footerLayout)
        binding.imageView.setOnClickListener { finish() }
        binding.actionButton.setOnClickListener(ClickHandler(5, this))
        viewModel.loadConfig()
        binding.viewPager.adapter = previewAdapter
        binding.viewPager.apply {
            // Keeps one page bound on each side, so the neighbours shown through the padding are
            // laid out.
            offscreenPageLimit = 1
            adapter = previewAdapter
            // 父容器设置 padding + clipToPadding
            // 让主 item 周围露出相邻 item 的边角，更有画廊感
            (getChildAt(0) as? RecyclerView)?.run {
                // 40dp of padding on each side; on a 360dp-wide screen the centred page is 280dp
                // wide.
                setPadding(dp2px(this@CurtainPreviewActivity,40f).toInt(), 0, dp2px(this@CurtainPreviewActivity,40f).toInt(), 0)
                clipToPadding = false

                // The composite runs its transformers in the order added: the 14dp margin first,
                // then the depth effect.
                val transformer = CompositePageTransformer()
                transformer.addTransformer(MarginPageTransformer(dp2px(this@CurtainPreviewActivity, 14f).toInt()))
                transformer.addTransformer(DepthPageTransformer())
                // Inside run the receiver is the RecyclerView, so this call resolves to the
                // ViewPager2 from the outer apply.
                setPageTransformer(transformer)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                previewAdapter.getItem(position)?.let{
                    viewModel.removeCurtain(it)
                }
            }

        })

        viewModel.selectedCurtainLiveData.observe(this,{
            binding.titleView.text = it.name
        })
        // Failed results are ignored. indexOf relies on CurtainVO equality: if the selected item
        // sits at index 3 while page 0 is shown, the pager jumps to 3 without animation. A result
        // of -1 or the current page leaves it unchanged.
        viewModel.curtainListLiveData.observe(this,{ result ->
            if (result.isSuccess){
                val dataList = result.getOrThrow()
                previewAdapter.setList(dataList)
                viewModel.selectedCurtainLiveData.value?.let { selected ->
                    val pos = previewAdapter.data.indexOf(selected)
                    if (pos >= 0 && pos != binding.viewPager.currentItem) {
                        binding.viewPager.setCurrentItem(pos, false)
                    }
                }
            }
        })
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is launched unless the extra is an array whose first element is a FileInfoDTO;
        // an empty array also yields null.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val fileInfo = (data.getSerializableExtra("ImageResponseInfo") as? Array<*>)?.firstOrNull() as? FileInfoDTO
            if (fileInfo != null) {
                startActivity(Intent(this, CutoutPortraitEditActivity::class.java).apply {
                    putExtra("pictureFileInfo", fileInfo)
                })
            }
        }
    }

    /**
     * Declared inner so it can pass the activity to Glide and use its layoutInflater.
     */
    inner class CurtainPreviewAdapter
        : BaseQuickAdapter<CurtainVO, ViewBindingHolder<CurtainItemBinding>>
        (R.layout.big_char_item_curtain_preview) {

        override fun convert(holder: ViewBindingHolder<CurtainItemBinding>, item: CurtainVO) {
            // Glide ties the request to the activity's lifecycle, so loads stop when the activity
            // is destroyed.
            Glide.with(this@CurtainPreviewActivity)
                 .load(item.curtainImageUrl)
                 .into(holder.binding.curtain)
        }

        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<CurtainItemBinding> {
            // Inflates with attachToParent false, since the RecyclerView adds the item view
            // itself.
            return ViewBindingHolder(CurtainItemBinding.inflate(this@CurtainPreviewActivity.layoutInflater, parent, false))
        }
    }
}
