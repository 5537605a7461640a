/*
 * Pairs a CurtainVO with a mutable selection flag, and compares and hashes both.
 */
package com.obvavo.component.bigChar.ui.cutout

import com.obvavo.component.bigChar.data.CurtainVO

class CurtainSelectVO(val curtainVO: CurtainVO) {

    //是否被选中
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurtainSelectVO) return false

        if (selected != other.selected) return false
        if (curtainVO != other.curtainVO) return false

        return true
    }

    override fun hashCode(): Int {
        // The selection flag takes part in the hash, so toggling selected while the instance sits
        // in a hash set or as a map key strands it.
        var result = if (selected) 1 else 0
        result = 31 * result + curtainVO.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurtainSelectVO(select=$selected, curtainVO=$curtainVO)"
    }
}
