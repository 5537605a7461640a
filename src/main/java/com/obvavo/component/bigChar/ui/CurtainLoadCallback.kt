/*
 * Fills the adapter of the fragment's recommend section from a loaded curtain list.
 */
package com.obvavo.component.bigChar.ui

import com.obvavo.component.bigChar.data.CurtainVO

class CurtainLoadCallback(
    private val fragment: BigCharFragment
) : (Result<List<CurtainVO>>) -> Unit {
    override fun invoke(result: Result<List<CurtainVO>>) = fragment.recommendDelegate.value.run {
        // On failure nothing is set, so whatever list the adapter already holds stays shown.
        if (result.isSuccess) {
            val curtainVoList = result.getOrThrow()
            // at most the first two entries are shown
            val list = if (curtainVoList.size > 2) curtainVoList.subList(0, 2) else curtainVoList
            adapterLazy.value.setList(list)
        }
    }
}
