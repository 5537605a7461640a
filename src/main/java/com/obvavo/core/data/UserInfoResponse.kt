package com.obvavo.core.data

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Envelope wrapping one UserInfo; request_id keeps the snake_case spelling of its JSON key.
 */
data class UserInfoResponse(
    @JsonField("code")
    val code: Int,
    @JsonField("msg")
    val msg: String,
    @JsonField("data")
    val data: UserInfo,
    @JsonField("request_id")
    val request_id: String,
)
