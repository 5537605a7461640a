/*
 * Gson model of a response envelope with a code, a message and an encrypted payload. Each field
 * has a default when its key is missing.
 */
package com.obvavo.core.data

import com.google.gson.annotations.SerializedName

data class ProjectConfigEncryptResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("data")
    val data: EncryptResponse? = null
)
