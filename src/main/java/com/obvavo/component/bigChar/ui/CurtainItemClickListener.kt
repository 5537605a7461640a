/*
 * Handles taps on curtain list rows. The tapped CurtainVO is passed to the fragment's
 * CurtainViewModel through removeCurtain, and then CurtainPreviewActivity is opened from the
 * fragment.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import android.view.View
import app.portrait.cutout.CurtainPreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.component.bigChar.viewmodel.CurtainViewModel

/**
 * 幕布项点击事件
 */
class CurtainItemClickListener(private val adapter: CurtainAdapter, private val fragment: CutoutEntranceFragment):OnItemClickListener {
    /**
     * Reads rows from the adapter given at construction, not from the adapter parameter, so that
     * adapter must hold the tapped rows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.let{
            // A position at or past the list size does nothing.
            if(it.data.size>position){
                (it.data[position] as CurtainVO).let {ite->
                    (fragment.viewModel as CurtainViewModel).removeCurtain(ite)
                    fragment.startActivity(Intent(fragment.context,CurtainPreviewActivity::class.java))
                }
            }
        }
    }
}
