/*
 * Builds the entrance screen's view binding by hand and then fills it. createBinding inflates
 * my_fragment_entrance, looks up the guideline, icon and RecyclerView in that order, and throws
 * naming the first one absent. initView then shows the application's own icon and attaches the
 * single lazily created OtherPageRecyclerViewAdapter. Each row of that adapter is an
 * OtherPageItemData giving an icon, a label, whether the arrow is shown and a click action.
 */
package com.obvavo.component.bigChar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvavo.component.bigChar.R
import app.bigchar.dialog.ClickDispatcher
import util.ViewFinder
import zenreto.AppViewModel

// 我的
class MyFragment: BaseBigCharFragment<ImageListBinding, AppViewModel>() {
	companion object {
		const val DEFAULT_INDEX = 0
	}

	/**
	 * Obtained from the host activity's store, so it is shared with anything else in that activity
	 * that requests AppViewModel.
	 */
	private val viewModel: AppViewModel by activityViewModels()

	// 其他页面
	private val pageAdapter by lazy {
		OtherPageRecyclerViewAdapter()
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageListBinding{
		val view = inflater.inflate(R.layout.my_fragment_entrance, container, false)
		// 依次检查必需的子视图，缺失时报告对应的资源名
		var id = R.id.guideline
		if(ViewFinder.findChildViewById<View>(id, view) != null){
			id = R.id.iv_app_icon
			val appIcon = ViewFinder.findChildViewById(id, view) as ImageView?
			if(appIcon != null){
				id = R.id.rv_other_page_entrance_container
				val entranceContainer = ViewFinder.findChildViewById(id, view) as RecyclerView?
				if(entranceContainer != null){
					// The root is cast to ConstraintLayout; the guideline is only checked for
					// presence and is not kept in the binding.
					return ImageListBinding(view as ConstraintLayout, appIcon, entranceContainer)
				}
			}
		}
		// Here id names the first missing view: for example, if the guideline and icon are found
		// but the RecyclerView is not, id is still rv_other_page_entrance_container.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun initView(vb: ImageListBinding){
		val packageInfo = this.requireContext().applicationInfo
		vb.imageView.setImageResource(packageInfo.icon)
		vb.recyclerView.adapter = this.getOtherPageAdapter()
		ViewFinder.launch(this, null, MenuPopulator(this))
	}

	fun getOtherPageAdapter(): OtherPageRecyclerViewAdapter{
		return pageAdapter
	}

	data class OtherPageItemData(
		@get:DrawableRes val mipmapResId: Int,
		val pageNameText: String,
		val isHideArrow: Boolean = false,
		val clickAction: () -> Unit = EmptyAction
	)

	class OtherPageRecyclerViewAdapter: BaseQuickAdapter<OtherPageItemData, BaseViewHolder>(R.layout.my_view_other_page_item) {
		companion object {
			const val DEFAULT_VIEW_TYPE = 0
		}

		override fun convert(holder: BaseViewHolder, item: OtherPageItemData){
			holder.setImageResource(R.id.iv_icon, item.mipmapResId)
			holder.setText(R.id.tv_name, item.pageNameText)
			holder.itemView.setOnClickListener(ClickDispatcher(2, item))
			// When isHideArrow is true, the arrow is set to gone and takes no space in the row.
			holder.setGone(R.id.iv_arrow_action, item.isHideArrow)
		}
	}
}
