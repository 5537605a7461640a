/*
 * Shows a vertical list with a one-row header and a one-row section that holds a nested grid of
 * curtain items, using DelegateAdapter over a VirtualLayoutManager. createBinding inflates the
 * layout and builds a NoNetworkListBinding by hand. initView then installs the header and grid
 * adapters on the outer list and sets a retry listener on the no-network view. The view model
 * lives in the view model store of a SharePictureHolder kept in GlobalStateStore under
 * "sharePicture". Any code that reads that entry therefore reaches the same CutoutViewModel.
 * Binding the grid row loads the config and subscribes to curtainListLiveData.
 */
package com.obvavo.component.bigChar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListBinding
import app.ui.binding.RootBinding
import app.ui.binding.NoNetworkListBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.component.bigChar.adapter.GridSpacingItemDecoration
import com.obvavo.component.bigChar.viewmodel.CutoutViewModel
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.view.custom.NoNetworkView
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.media.NetworkViewUtils
import app.media.StatusBarUtils
import app.base.BaseBindingFragment
import androidx.viewbinding.ViewBinding
import util.ViewFinder

/**
 * 抠图入口Fragment
 * 提供抠图选择界面
 */
class CutoutEntranceFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    // ViewModel实例，使用SharePictureHolder的共享ViewModel
    val viewModel: CutoutViewModel by lazy {
        // Built on first access, so it needs the fragment attached; requireActivity throws
        // otherwise.
        val activity = requireActivity()
        val holder = activity.let {
            val store = GlobalStateStore.stores
            // The holder is reused if the key exists, otherwise created and stored. The cast
            // throws if another type sits under the key. attach runs with the current activity in
            // both cases.
            val sharePicture = if (store.keys.contains("sharePicture")) {
                store["sharePicture"]!! as SharePictureHolder
            } else {
                SharePictureHolder().apply {
                    store.put("sharePicture", this)
                }
            }
            sharePicture.attach(it)
            sharePicture
        }
        // Scoping to the holder's store ties the view model's lifetime to the holder rather than
        // to this fragment.
        ViewModelProvider(holder.viewModelStore, activity.defaultViewModelProviderFactory)[CutoutViewModel::class.java]
    }


    /**
     * 垂直布局结构
     * HeaderAdapter、GridAdapter
     */
    private val headerAdapter by lazy {
        HeaderAdapter()
    }

    private val gridAdapter by lazy {
        GridAdapter()
    }

    override fun onVisibilityChanged() {
        // Network views are refreshed only when the fragment is both resumed and visible.
        if (isResumed && isVisibleState) {
            // 更新网络状态
            val binding = binding as NoNetworkListBinding?
            NetworkViewUtils.updateNetworkViews(
                requireActivity(),
                binding?.list,
                binding?.noNetworkView,
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.big_char_fragment_cutout_entrance, container, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var missingId = R.id.cutout_container
        val list = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (list != null) {
            missingId = R.id.guideline1
            // The guidelines are only checked for presence; they are not kept in the binding.
            if (ViewFinder.findChildViewById(missingId, view) as Guideline? != null) {
                missingId = R.id.guideline2
                if (ViewFinder.findChildViewById(missingId, view) as Guideline? != null) {
                    missingId = R.id.no_network
                    val noNetworkView = ViewFinder.findChildViewById(missingId, view) as NoNetworkView?
                    if (noNetworkView != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return NoNetworkListBinding(view as ConstraintLayout, list, noNetworkView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(vb: ViewBinding) {
        // This cast lets the rest of the method use vb as NoNetworkListBinding; any other binding
        // type throws here.
        vb as NoNetworkListBinding
        // 应用状态栏高度内边距
        StatusBarUtils.applyStatusBarPadding(vb.rootView, requireActivity())

        // 设置VirtualLayoutManager
        val layoutManager = VirtualLayoutManager(requireActivity())
        // The order of this list sets the on-screen order: the header row first, then the grid
        // row.
        val delegateAdapters = mutableListOf<DelegateAdapter.Adapter<*>>().apply {
            add(headerAdapter) // 顶部区域
            add(gridAdapter) // 网格区域
        }

        vb.list.layoutManager = layoutManager
        val delegateAdapter =
            DelegateAdapter(layoutManager)
        // The sub-adapters are registered before the DelegateAdapter is attached to the list.
        delegateAdapter.setAdapters(delegateAdapters)
        vb.list.adapter = delegateAdapter

        // 网络重试
        vb.noNetworkView.setOnRefreshListener(BigCharHostRetryListener(this))
    }

    /**
     * 顶部布局适配类
     */
    inner class HeaderAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The header is a single static row.
         */
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.big_char_item_cutout_header, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            val binding = RootBinding(view as ConstraintLayout)
            return ViewBindingHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // 顶部区域没有需要绑定的数据
        }

        override fun onCreateLayoutHelper(): LinearLayoutHelper = LinearLayoutHelper()
    }

    /**
     * 主要内容网格布局适配类
     */
    inner class GridAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Being lazy, one CurtainAdapter is created per GridAdapter and reused across binds.
         * Spacing is 3% of the screen width; for a 1080 px width that gives 32.4f, which becomes
         * 32 in the decoration.
         */
        val curtainAdapter = lazy {
            CurtainAdapter(
                requireActivity(),
                resources.displayMetrics.widthPixels * 0.03f)
        }

        override fun onCreateLayoutHelper(): LinearLayoutHelper = LinearLayoutHelper()

        /**
         * The whole grid lives inside this single row.
         */
        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.big_char_item_curtain_grid_select, parent, false)
            val missingId = R.id.cutout_container
            val cutoutContainer = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
            if (cutoutContainer == null) {
                // The exception names the missing view's resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            val binding = ListBinding(view as ConstraintLayout, cutoutContainer)
            return ViewBindingHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The config is requested on every bind of this row, so a rebound row loads it again.
            viewModel.loadConfig()
            val binding = (holder as ViewBindingHolder<ListBinding>).binding
            binding.recyclerView.adapter = curtainAdapter.value
            // Each bind sets a fresh GridLayoutManager whose span count comes from the curtain
            // adapter.
            binding.recyclerView.layoutManager = GridLayoutManager(
                curtainAdapter.value.context,
                curtainAdapter.value.spanCount
            )
            // The spacing is added once; a rebound row keeps the decoration it has.
            if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    curtainAdapter.value.spanCount,
                    curtainAdapter.value.spacing.toInt()
                ),
                -1
            )
            //  观察抠图列表数据变化 (the observer of an earlier bind is replaced)
            viewModel.curtainListLiveData.removeObservers(this@CutoutEntranceFragment)
            // The result handler gets this GridAdapter and is tied to the fragment's lifecycle.
            viewModel.curtainListLiveData.observe(this@CutoutEntranceFragment, CurtainResultHandler(this))

            // The click listener is set again on every bind, replacing the previous one on the
            // shared adapter.
            curtainAdapter.value.setOnItemClickListener(
                CurtainItemClickListener(
                    curtainAdapter.value,
                    this@CutoutEntranceFragment
                )
            )
        }
    }
}
