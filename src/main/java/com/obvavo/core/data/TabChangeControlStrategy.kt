/*
 * Enable switch, count and ad type for a tab-change strategy; all three values are required.
 */
package com.obvavo.core.data

data class TabChangeControlStrategy(
    val enabled: Boolean,
    val count: Int,
    val playAdType: Int
)
