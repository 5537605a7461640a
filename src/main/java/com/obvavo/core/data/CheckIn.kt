package com.obvavo.core.data

/**
 * Only referrer may be null; state and time are always present.
 */
data class CheckIn(
    val checkInState: Boolean, //签到状态
    val checkInTime: Long, // 签到时间
    val referrer: String?, // 推荐人
)
