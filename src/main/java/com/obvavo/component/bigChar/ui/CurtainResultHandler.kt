/*
 * Takes the result of loading curtain items and, on success, sorts them by descending heat value
 * and replaces the grid's curtain adapter list. A failure is ignored and leaves the current list
 * as it is.
 */
package com.obvavo.component.bigChar.ui

import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.component.bigChar.data.CurtainVO

class CurtainResultHandler(private val gridAdapter: CutoutEntranceFragment.GridAdapter) :
    (Result<List<CurtainVO>>) -> Unit {
    override fun invoke(result: Result<List<CurtainVO>>) {
        // The adapter value is cast to CurtainAdapter, so any other adapter type would throw here.
        result.fold(onSuccess = { curtains ->
            val sortedCurtains = curtains.sortedWith(HeatValueComparator())
            (gridAdapter.curtainAdapter.value as CurtainAdapter).setList(sortedCurtains)
        }, onFailure = { })
    }

    // Orders curtains by heat value, highest first.
    private class HeatValueComparator : Comparator<CurtainVO> {
        override fun compare(a: CurtainVO, b: CurtainVO): Int {
            // Arguments are swapped to sort from high to low, so heat 10, 90, 50 becomes 90, 50,
            // 10. sortedWith is stable, so equal heat values keep their loaded order.
            return compareValues(b.heatValue, a.heatValue)
        }
    }
}
