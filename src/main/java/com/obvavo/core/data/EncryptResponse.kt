package com.obvavo.core.data

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Same shape and JSON keys as EncryptRequest; timestamp stays a string.
 */
data class EncryptResponse(
    @JsonField("data")
    val data: String,
    @JsonField("timestamp")
    val timestamp: String
)
