/*
 * Enable switch, interval and ad count for an open-condition strategy; all three values are
 * required.
 */
package com.obvavo.core.data

data class RpgOpenConditionControlStrategy(
    val enabled: Boolean,
    val intervalTime: Long,
    val playAdCount: Int,
)
