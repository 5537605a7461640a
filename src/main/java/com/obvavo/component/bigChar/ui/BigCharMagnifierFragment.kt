/*
 * Shows a scrolling page built from two single-row sections, a header with an entrance image and a
 * font-effect panel, which a DelegateAdapter stacks on a VirtualLayoutManager. Each binding is
 * built by looking up its child views by id, and a missing id throws with that resource's name.
 * Binding the font panel attaches handlers to the activity-scoped BigCharVM's fontEffects and
 * currentEffect LiveData and then asks the view model to refresh. A nested list adapter renders
 * each FontEffect as a preview row. Applying an effect goes through the view model and shows a
 * success or failure toast, and an effect left in pendingFontItem is applied on return from
 * request 1001 if system settings are then writable.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bigchar.dialog.ClickHandler
import app.media.NetworkViewUtils
import app.media.StatusBarUtils
import app.ui.binding.FontPreviewItemBinding
import app.ui.binding.ImageBinding
import app.ui.binding.RetryListBinding
import app.ui.binding.TextsRecyclerItemBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.viewmodel.BigCharVM
import com.obvavo.core.common.ViewBindingHolder
import com.obvavo.core.view.custom.NoNetworkView
import app.base.BaseBindingFragment
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import model.FontEffect
import util.ViewFinder

class BigCharMagnifierFragment : BaseBindingFragment<RetryListBinding>() {

    /**
     * Scoped to the host activity, so other fragments of the same activity that use
     * activityViewModels get this same BigCharVM instance.
     */
    val viewModel: BigCharVM by activityViewModels()
    private val headerAdapter by lazy { HeaderAdapter() }
    private val applyFontAdapter by lazy { ApplyFontAdapter() }
    /**
     * This holds a Lazy itself rather than delegating to it, so callers read .value. The adapter
     * is created on first access and reused by every later bind of the font panel.
     */
    val fontPreviewAdapter = lazy { FontPreViewAdapter() }
    /**
     * Cleared only after a successful apply in onActivityResult, so it is kept if the
     * write-settings check fails.
     */
    var pendingFontItem: FontEffect? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RetryListBinding {
        // Inflated without attaching, because the binding, not the parent, owns this root view.
        val view = inflater.inflate(R.layout.big_char_fragment_magnifier_entrance, parent, false)
        // id holds the view looked up last, so a missing one is reported by name
        var id = R.id.big_char_main_container
        val recyclerView = ViewFinder.findChildViewById<RecyclerView>(id, view)
        if (recyclerView != null) {
            id = R.id.no_network
            val noNetworkView = ViewFinder.findChildViewById<NoNetworkView>(id, view)
            if (noNetworkView != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here with a ClassCastException.
                return RetryListBinding(view as ConstraintLayout, recyclerView, noNetworkView)
            }
        }
        // Reached when either lookup fails. For example, if the list is found but no_network is
        // not, the message names no_network.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(vb: RetryListBinding) {
        StatusBarUtils.applyStatusBarPadding(vb.root, requireActivity())


        // The order of this list is the order on screen: the header row first, then the font
        // panel.
        val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()
        adapters.add(headerAdapter)
        adapters.add(applyFontAdapter)
        val layoutManager = VirtualLayoutManager(requireActivity())
        val rv = vb.recyclerView
        rv.layoutManager = layoutManager
        // The DelegateAdapter is given the same layout manager that is set on the RecyclerView, so
        // each sub-adapter's layout helper is applied to this list.
        val mDelegateAdapter = DelegateAdapter(layoutManager)
        mDelegateAdapter.setAdapters(adapters)
        rv.adapter = mDelegateAdapter
        vb.noNetworkView.setOnRefreshListener(BigCharMagnifierRetryListener(this))
    }


    /**
     * Renders the single header row whose image is the entrance button.
     */
    inner class HeaderAdapter : DelegateAdapter.Adapter<ViewBindingHolder<*>>() {

        /**
         * A single header row, laid out by SingleLayoutHelper.
         */
        override fun getItemCount() = 1

        /**
         * The binding keeps only the entrance ImageView, so the lookup fails fast if the header
         * layout lacks btn_magnifier_entrance.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<*> {
            val view = layoutInflater.inflate(R.layout.big_char_item_magnifier_header, parent, false)
            val id = R.id.btn_magnifier_entrance
            val entranceButton = ViewFinder.findChildViewById<ImageView>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ViewBindingHolder(ImageBinding(view as ConstraintLayout, entranceButton))
        }

        override fun onBindViewHolder(holder: ViewBindingHolder<*>, position: Int) {
            val itemBinding = holder.binding as ImageBinding
            // The listener is set again on every bind, each time with a new ClickHandler built
            // from 2 and this fragment.
            itemBinding.imageView.setOnClickListener(ClickHandler(2, this@BigCharMagnifierFragment))
        }
        override fun onCreateLayoutHelper(): SingleLayoutHelper {
            return SingleLayoutHelper()
        }


    }

    /**
     * Renders the single font panel: texts for the current effect and a nested list of effect
     * previews.
     */
    inner class ApplyFontAdapter : DelegateAdapter.Adapter<ViewBindingHolder<*>>() {
        override fun getItemCount() = 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<*> {
            val view = layoutInflater.inflate(R.layout.big_char_item_magnifier_apply_font, parent, false)
            var id = R.id.current_font_effect
            val currentEffectText = ViewFinder.findChildViewById<TextView>(id, view)
            if (currentEffectText != null) {
                id = R.id.current_font_effect_tip
                val tipText = ViewFinder.findChildViewById<TextView>(id, view)
                if (tipText != null) {
                    id = R.id.current_font_effect_title
                    val titleText = ViewFinder.findChildViewById<TextView>(id, view)
                    if (titleText != null) {
                        id = R.id.font_current_effect_container
                        // The container and the guideline are only checked for presence; neither
                        // is stored in the binding.
                        if (ViewFinder.findChildViewById<ConstraintLayout>(id, view) != null) {
                            id = R.id.font_effect_container
                            val recyclerView = ViewFinder.findChildViewById<RecyclerView>(id, view)
                            if (recyclerView != null) {
                                id = R.id.guideline
                                if (ViewFinder.findChildViewById<Guideline>(id, view) != null) {
                                    return ViewBindingHolder(
                                        TextsRecyclerItemBinding(
                                            view as ConstraintLayout,
                                            currentEffectText, tipText, titleText, recyclerView
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun onBindViewHolder(holder: ViewBindingHolder<*>, position: Int) {
            val itemBinding = holder.binding as TextsRecyclerItemBinding
            // Every bind reuses the one preview adapter but installs a new LinearLayoutManager.
            itemBinding.recyclerView.adapter = fontPreviewAdapter.value
            itemBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            val fontListObserver = FontListObserver(this@BigCharMagnifierFragment)
            // Both observers use the fragment as lifecycle owner, so LiveData stops delivering to
            // them once the fragment is destroyed; those of an earlier bind are replaced.
            viewModel.fontEffects.removeObservers(this@BigCharMagnifierFragment)
            viewModel.currentEffect.removeObservers(this@BigCharMagnifierFragment)
            viewModel.fontEffects.observe(this@BigCharMagnifierFragment) { fontListObserver(it) }
            // Unchecked cast. It is valid only because onCreateViewHolder above always builds a
            // holder around TextsRecyclerItemBinding.
            val holderTextBinder = HolderTextBinder(holder as ViewBindingHolder<TextsRecyclerItemBinding>)
            viewModel.currentEffect.observe(this@BigCharMagnifierFragment) { holderTextBinder(it) }
            // Runs on every bind, after both observers are registered, so each rebind asks the
            // view model for fresh values.
            viewModel.refreshFontScaleEffect()
        }


        override fun onCreateLayoutHelper(): SingleLayoutHelper {
            return SingleLayoutHelper()
        }
    }

    /**
     * Each row is inflated through FontPreviewItemBinding and bound from one FontEffect.
     */
    inner class FontPreViewAdapter : BaseQuickAdapter<FontEffect, ViewBindingHolder<*>>(R.layout.big_char_item_font_preview_effect) {

        override fun convert(holder: ViewBindingHolder<*>, item: FontEffect) {
            val itemBinding = holder.binding as FontPreviewItemBinding
            itemBinding.titleText.text = item.title
            itemBinding.captionText.text = item.tip
            itemBinding.sampleText.text = item.text
            // Each row gets its own listener, built from 0, this fragment and that row's item.
            itemBinding.root.setOnClickListener(ClickActionListener(0, this@BigCharMagnifierFragment, item))
            // The sample size is 18dip multiplied by the effect's scale. For example, a scale of
            // 1.5 gives 27dip and a scale of 1 gives 18dip.
            itemBinding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.scale * 18f)
        }

        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<*> {
            return ViewBindingHolder(FontPreviewItemBinding.inflate(LayoutInflater.from(context), parent))
        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 is handled here; other request codes just pass through to super.
        if (requestCode == 1001) {
            // If settings are still not writable, nothing is applied and pendingFontItem keeps its
            // item.
            if (Settings.System.canWrite(context)) {
                pendingFontItem?.let {
                    applyFontEffect(it)
                    pendingFontItem = null
                }
            }
        }
    }

    /**
     * On success the current effect is refreshed so the panel's texts follow the applied scale. On
     * failure only the failure toast is shown.
     */
    fun applyFontEffect(item: FontEffect) {
        if (viewModel.applyFontScale(item)) {
            Toast.makeText(context, resources.getString(R.string.apply_font_scale_success), Toast.LENGTH_SHORT).show()
            viewModel.refreshFontScaleEffect()
        } else {
            Toast.makeText(context, resources.getString(R.string.apply_font_scale_failed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onVisibilityChanged() {
        // Skipped unless the fragment is both resumed and in its visible state.
        if (isResumed && isVisibleState) {
            val viewBinding = binding
            // binding may be null here, and the safe calls then pass null views to
            // updateNetworkViews.
            NetworkViewUtils.updateNetworkViews(requireActivity(), viewBinding?.recyclerView, viewBinding?.noNetworkView)
        }
    }
}
