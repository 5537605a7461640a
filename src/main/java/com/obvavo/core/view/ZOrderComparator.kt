package com.obvavo.core.view

/**
 * Orders layers by order() and then by kind, so that layers of the same order are kept apart in a sorted set.
 */
class ZOrderComparator : Comparator<BaseLayer> {
    override fun compare(a: BaseLayer, b: BaseLayer): Int =
        compareValuesBy(a, b, { it.order() }, { it.getKind() })
}
