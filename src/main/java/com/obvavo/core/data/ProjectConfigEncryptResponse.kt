package com.obvavo.core.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field has a default, so a response missing any key still parses, with data left null.
 */
data class ProjectConfigEncryptResponse(
    @JsonName("code")
    val code: Int = 0,
    @JsonName("msg")
    val msg: String? = null,
    @JsonName("data")
    val data: EncryptResponse? = null
)
