/*
 * Shows a grid of curtain items loaded through a view model, sorted by descending heat value, and
 * opens a preview screen when one is tapped. The view model is obtained lazily with a
 * SharePictureHolder from GlobalStateStore as its owner, so it is scoped to that shared holder
 * rather than to this activity. createBinding inflates the layout and looks up its views. initView
 * then starts loading, sets up the RecyclerView, observes the list LiveData and registers a click
 * handler that passes the chosen item to the view model before starting CurtainPreviewActivity.
 */
package app.feature.bigchar.curtain.select

import android.content.Intent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingActivity
import app.ui.binding.CurtainSelectBinding
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.component.bigChar.adapter.GridSpacingItemDecoration
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.component.bigChar.ui.ObserverDelegate
import com.obvavo.component.bigChar.viewmodel.CurtainViewModel
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import app.bigchar.dialog.ClickHandler
import app.portrait.cutout.CurtainPreviewActivity
import app.statusbar.StatusBarInsets
import androidx.viewbinding.ViewBinding

class CurtainSelectActivity : BaseBindingActivity<CurtainSelectBinding>() {
    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }
    
    private val curtainViewModel: CurtainViewModel by lazy {
        
        // Looks up the holder under the "sharePicture" key, creating and storing a new one on
        // first use, so later lookups get the same instance.
        val sharePicture = fun(): SharePictureHolder {
            val _holder = GlobalStateStore.stores
            if (_holder.keys.contains("sharePicture")) {
                return _holder["sharePicture"] as SharePictureHolder
            } else {
                val data = SharePictureHolder()
                _holder["sharePicture"] = data
                return data
            }
        }()
        

        val sharePictureHolder: SharePictureHolder = sharePicture.apply {
            // The holder is attached to this activity before it is used as the owner passed to
            // ViewModelProvider.
            this.attach(this@CurtainSelectActivity)
        }
        
        ViewModelProvider(
            sharePictureHolder,
            this@CurtainSelectActivity.defaultViewModelProviderFactory
        ).get(CurtainViewModel::class.java)
       
    }
    
    private val curtainAdapter: CurtainAdapter by lazy {
        CurtainAdapter(this@CurtainSelectActivity, resources.displayMetrics.widthPixels * 0.03f)
    }
    
    override fun createBinding(): CurtainSelectBinding {
        val root = this@CurtainSelectActivity.layoutInflater.inflate(R.layout.big_char_activity_curtain_grid_select, null, false) as ConstraintLayout
        // Each lookup fails fast with the resource name if the layout lacks that view, instead of
        // building a binding with a null field.
        val guideline1 = root.findViewById(R.id.guideline1) as Guideline? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline1))
        val guideline2 = root.findViewById(R.id.guideline2) as Guideline? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline2))
        val ivBack = root.findViewById(R.id.iv_back) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_back))
        val selectCurtainContainer = root.findViewById(R.id.select_curtain_container) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.select_curtain_container))
        val toolbar = root.findViewById(R.id.toolbar) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar))
        // guideline1, guideline2 and the root are checked or inflated here, but only root, ivBack,
        // the RecyclerView and toolbar go into the binding.
        return CurtainSelectBinding(
            root, 
            ivBack, 
            selectCurtainContainer, 
            toolbar, 
        )
    }
    
    override fun initView() {
        StatusBarInsets.applyStatusBarPadding(this@CurtainSelectActivity, binding.root)
        
        // Loading starts before the observer below is registered; LiveData delivers its latest
        // value when an observer starts, so an early result is not lost.
        curtainViewModel.loadConfig()
        
        binding.ivBack.setOnClickListener(
            ClickHandler(4, this@CurtainSelectActivity)
        )

        binding.selectCurtainContainer.apply {
            adapter = curtainAdapter
            // Span count and spacing both come from the adapter, so the layout manager and the
            // decoration agree on the number of columns.
            layoutManager = GridLayoutManager(curtainAdapter.context, curtainAdapter.spanCount)
            addItemDecoration(GridSpacingItemDecoration(curtainAdapter.spanCount, curtainAdapter.spacing.toInt()), -1)
        }
        
        curtainViewModel.curtainListLiveData.observe(
            this@CurtainSelectActivity, 
            ObserverDelegate(
                { result: Result<List<CurtainVO>> ->
                    result.takeIf { it.isSuccess }?.getOrThrow()?.let { data ->
                        //吐出到适配器
                        //排序好吧，真麻烦
                        val newData: List<CurtainVO> = data.sortedWith(Comparator<CurtainVO> { o1, o2 ->
                            compareValues(o2.heatValue, o1.heatValue)
                        })
                        curtainAdapter.setList(newData)
                    }
                }, 
                3
            )
        )
        
        curtainAdapter.setOnItemClickListener { _, _, position ->
            curtainAdapter.takeIf { 
                // Skips clicks whose position is beyond the current data, for example when the
                // list shrank before the click was handled.
                it.data.size > position
            }?.let { curtainAdapter ->
                val type: Int = DEFAULT_ITEM_TYPE
                val curtainVO: CurtainVO = curtainAdapter.data[position] as CurtainVO
                // The selected item goes to removeCurtain before the preview opens, and the Intent
                // carries no extras.
                curtainViewModel.removeCurtain(curtainVO)
                startActivity(Intent(this@CurtainSelectActivity, CurtainPreviewActivity::class.java))

            }

        }

    }
}
