package com.obvavo.core.data

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields serialize under the keys "data" and "timestamp"; timestamp is a string.
 */
data class EncryptRequest(
    @JsonField("data")
    val data: String,
    @JsonField("timestamp")
    val timestamp: String
)
