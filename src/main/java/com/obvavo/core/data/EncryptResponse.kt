/*
 * Gson-mapped response body read from JSON keys data and timestamp, both strings.
 */
package com.obvavo.core.data

import com.google.gson.annotations.SerializedName

data class EncryptResponse(
    @SerializedName("data")
    val data: String,
    @SerializedName("timestamp")
    val timestamp: String
)
