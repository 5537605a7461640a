/*
 * Forwards a tap on a curtain tile to the delegate's fragmentCallback with the tapped CurtainVO.
 */
package com.obvavo.component.bigChar.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvavo.component.bigChar.data.CurtainVO

class CurtainItemClickListener(
    private val adapter: CurtainAdapter,
    private val owner: CurtainRecommendDelegate
) : OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions past the end of the data are ignored: with 3 items, a tap reported at position
        // 3 does nothing. The lookup uses the held adapter, not baseAdapter.
        if (adapter.data.size > position) {
            val vo = adapter.data[position] as CurtainVO
            owner.fragmentCallback(vo)
        }
    }

}
