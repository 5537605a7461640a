/*
 * Gson-mapped request body sent as JSON keys data and timestamp, both strings.
 */
package com.obvavo.core.data

import com.google.gson.annotations.SerializedName

data class EncryptRequest(
    @SerializedName("data")
    val data: String,
    @SerializedName("timestamp")
    val timestamp: String
)
