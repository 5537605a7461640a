/*
 * Supplies a one-row section to a vlayout DelegateAdapter that holds a nested grid of curtains and
 * a see-more label. onCreateViewHolder inflates the container and checks its children.
 * onBindViewHolder attaches the shared, lazily built CurtainAdapter with a grid layout and
 * spacing. Taps on tiles go through CurtainItemClickListener to fragmentCallback, while the label
 * opens CurtainSelectActivity through PreviewClickListener.
 */
package com.obvavo.component.bigChar.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.core.common.ViewBindingHolder
import app.ui.binding.RecyclerTextBinding
import com.alibaba.android.vlayout.layout.DefaultLayoutHelper
import util.ViewFinder

class CurtainRecommendDelegate(
    val activity: FragmentActivity,
    val fragmentCallback: (CurtainVO) -> Unit
) : DelegateAdapter.Adapter<ViewBindingHolder<*>>() {

    /**
     * CurtainAdapterInitializer builds this once on first access, so every bind reuses one
     * CurtainAdapter and its data.
     */
    val adapterLazy: Lazy<CurtainAdapter> = lazy(CurtainAdapterInitializer(this))
    /**
     * Each bind replaces the click listener and layout manager, so rebinding leaves one of each;
     * only the decoration needs a guard against repeats.
     */
    override fun onBindViewHolder(holder: ViewBindingHolder<*>, position: Int) {
        adapterLazy.value.apply {
            // 设置点击监听
            setOnItemClickListener(CurtainItemClickListener(this, this@CurtainRecommendDelegate))
        }
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // builds a RecyclerTextBinding.
        val binding = holder.binding as RecyclerTextBinding
        binding.list.adapter = adapterLazy.value
        // 使用GridLayout
        binding.list.layoutManager =
            GridLayoutManager(
                adapterLazy.value.context,
                adapterLazy.value.spanCount
            )
        // The spacing is added once; a rebound row keeps the decoration it has.
        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(
            GridSpacingItemDecoration(
                adapterLazy.value.spanCount,
                adapterLazy.value.spacing.toInt()
            ),
            -1
        )
        // Kind 0 makes PreviewClickListener treat this delegate as its target and start
        // CurtainSelectActivity from activity.
        binding.label.setOnClickListener(PreviewClickListener(0, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<*> {
        val view = activity.layoutInflater.inflate(
            R.layout.big_char_curtain_recommend_container,
            parent,
            false
        )
        // Look up each required child; the last id tried names the missing view
        var missingId = R.id.cutout_recommend_container
        val list = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (list != null) {
            missingId = R.id.guideline1
            // Both guidelines must be present for the layout to be accepted, though neither is
            // kept in the binding.
            if ((ViewFinder.findChildViewById(missingId, view) as Guideline?) != null) {
                missingId = R.id.guideline2
                if ((ViewFinder.findChildViewById(missingId, view) as Guideline?) != null) {
                    missingId = R.id.see_more
                    val label = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (label != null) {
                        val binding = RecyclerTextBinding(view as ConstraintLayout, list, label)
                        return ViewBindingHolder(binding)
                    }
                }
            }
        }
        // missingId names the first child whose lookup failed.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun getItemCount(): Int {
        // The section is always one row; the grid inside it carries the individual curtains.
        return 1
    }

    override fun onCreateLayoutHelper(): DefaultLayoutHelper {
        return DefaultLayoutHelper()
    }
}
