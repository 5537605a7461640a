/*
 * Gson envelope wrapping one UserInfo payload with a status code, message and request id.
 */
package com.obvavo.core.data

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: UserInfo,
    @SerializedName("request_id")
    val request_id: String,
)
