/*
 * Holds one cash entry as immutable values; referrer may be null.
 */
package com.obvavo.core.data

data class CashRecord(
    val type: String,
    val cash: Float,
    val referrer: String?,
    val creationTime: Long,
)
