/*
 * Shows a two-section vlayout list: a one-row header with three image buttons, followed by a
 * recommendation section supplied by CurtainRecommendDelegate. The CurtainViewModel is not scoped
 * to this fragment. It lives in a view model store owned by a holder that is created once and then
 * reused from GlobalStateStore. initView wires the adapters, registers the retry listener and
 * observes curtainListLiveData. Picking a recommendation updates the view model first and then
 * opens the preview activity.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.CurtainRecommendDelegate
import com.obvavo.component.bigChar.adapter.PreviewClickListener
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.component.bigChar.viewmodel.CurtainViewModel
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.view.custom.NoNetworkView
import app.portrait.cutout.CurtainPreviewActivity
import app.base.BaseBindingFragment
import zenreto.AppViewModel
import app.ui.binding.NoNetworkListBinding2
import app.ui.binding.ThreeImageBinding
import app.config.GlobalStateStore
import app.config.SharePictureHolder
import app.bigchar.dialog.ClickDispatcher
import app.bigchar.dialog.ClickHandler
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import app.media.NetworkViewUtils
import app.media.StatusBarUtils

class BigCharFragment : BaseBindingFragment<NoNetworkListBinding2>() {
    private val sharedViewModel: AppViewModel by activityViewModels()

    /**
     * The view model is built lazily on first access. That access must come after attachment,
     * because requireActivity throws otherwise. Every fragment that reads the same holder gets the
     * same CurtainViewModel instance back from its store.
     */
    val viewModel: CurtainViewModel by lazy {
        val activity = requireActivity()
        // The store holding this view model is kept in a global map under the "sharePicture" key.
        val holder: SharePictureHolder
        // If the key exists but maps to a different type, the cast throws ClassCastException
        // instead of creating a new holder.
        if (GlobalStateStore.stores.keys.contains("sharePicture")) {
            holder = GlobalStateStore.stores["sharePicture"]!! as SharePictureHolder
        } else {
            holder = SharePictureHolder()
            GlobalStateStore.stores["sharePicture"] = holder
        }
        // attach runs on both branches, so a reused holder is attached to whichever activity
        // initialises this property.
        holder.attach(activity)
        ViewModelProvider(holder.viewModelStore, activity.defaultViewModelProviderFactory)
            .get(CurtainViewModel::class.java)
    }

    private val headerAdapter by lazy {
        HeaderAdapter()
    }

    /**
     * This is a Lazy object rather than a delegated property, so callers go through .value. The
     * delegate is created on that first read, which initView performs.
     */
    val recommendDelegate = lazy {
        CurtainRecommendDelegate(requireActivity(), ::selectRecommendEvent)
    }

    /**
     * The network views refresh only when the fragment is both resumed and visible. The binding
     * may be null here, so nullable views are passed on.
     */
    override fun onVisibilityChanged() {
        if (isResumed && isVisibleState) {
            val vb = binding
            NetworkViewUtils.updateNetworkViews(
                requireActivity(),
                vb?.recyclerView,
                vb?.noNetworkView
            )
        }
    }

    /**
     * id always holds the view currently being looked up. For example, if the RecyclerView is
     * found but no_network is missing, the exception names no_network.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NoNetworkListBinding2 {
        val view = inflater.inflate(R.layout.big_char_fragment_v1_entrance, container, false)
        var id = R.id.big_char_main_container
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.no_network
            val noNetworkView = ViewBindings.findChildViewById<NoNetworkView>(view, id)
            if (noNetworkView != null) {
                return NoNetworkListBinding2(view as ConstraintLayout, recyclerView, noNetworkView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(vb: NoNetworkListBinding2) {
        with(vb) {
            StatusBarUtils.applyStatusBarPadding(root, requireActivity())
            val delegateList = mutableListOf<DelegateAdapter.Adapter<*>>().apply {
                add(headerAdapter)
                add(recommendDelegate.value)
            }
            // The layout manager is installed on the RecyclerView before the DelegateAdapter is
            // created, and the adapter is bound to that same manager.
            val layoutManager = VirtualLayoutManager(requireActivity()).also { recyclerView.layoutManager = it }
            // Adapter order decides section order: the header's single item is position 0 and the
            // recommendations follow it.
            recyclerView.adapter = DelegateAdapter(layoutManager).apply { setAdapters(delegateList) }
            noNetworkView.setOnRefreshListener(BigCharRetryListener(this@BigCharFragment))
            // The observer is tied to the fragment's own lifecycle, passed as the owner here.
            viewModel.curtainListLiveData.observe(
                this@BigCharFragment,
                Observer(CurtainLoadCallback(this@BigCharFragment))
            )
        }
    }

    /**
     * The chosen item becomes the view model's selection (removeCurtain selects it) before the
     * preview activity starts.
     */
    private fun selectRecommendEvent(vo: CurtainVO) {
        viewModel.removeCurtain(vo)
        startActivity(Intent(requireActivity(), CurtainPreviewActivity::class.java))
    }

    /**
     * The header always reports exactly one item, laid out by a SingleLayoutHelper as its own
     * block.
     */
    inner class HeaderAdapter : DelegateAdapter.Adapter<ViewBindingHolder<ThreeImageBinding>>() {
        override fun getItemCount(): Int = 1

        override fun onCreateLayoutHelper(): LayoutHelper {
            return SingleLayoutHelper()
        }

        /**
         * The click listeners are reassigned on every bind. Each receives a numeric argument and
         * this fragment.
         */
        override fun onBindViewHolder(holder: ViewBindingHolder<ThreeImageBinding>, position: Int) {
            with(holder.binding) {
                imageRight.setOnClickListener(ClickHandler(1, this@BigCharFragment))
                imageLeft.setOnClickListener(PreviewClickListener(2, this@BigCharFragment))
                imageCenter.setOnClickListener(ClickDispatcher(1, this@BigCharFragment))
            }
        }

        /**
         * This uses the same id-tracking lookup as createBinding. Any of the three image views
         * missing produces an exception naming the first absent one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ThreeImageBinding> {
            val view = layoutInflater.inflate(R.layout.big_char_item_header, parent, false)
            var id = R.id.btn_apply_font_scale_entrance
            val applyFontScaleEntrance = ViewBindings.findChildViewById<ImageView>(view, id)
            if (applyFontScaleEntrance != null) {
                id = R.id.btn_cutout_entrance
                val cutoutEntrance = ViewBindings.findChildViewById<ImageView>(view, id)
                if (cutoutEntrance != null) {
                    id = R.id.btn_magnifier_entrance
                    val magnifierEntrance = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (magnifierEntrance != null) {
                        val vb = ThreeImageBinding(
                            view as ConstraintLayout,
                            applyFontScaleEntrance,
                            cutoutEntrance,
                            magnifierEntrance
                        )
                        return ViewBindingHolder(vb)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

    }

    companion object {
        const val SELECT_INDEX = 0
        const val DEFAULT_INDEX = 0
    }
}
