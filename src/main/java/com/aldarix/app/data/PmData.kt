/*
 * Gson model holding a result code, result message, n_type and n_msg, all as strings.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must supply all four.
 */
data class PmData(
    @SerializedName("resultcode")
    var resultcode: String,
    @SerializedName("resultmessage")
    var resultmessage: String,
    @SerializedName("n_type")
    var n_type: String,
    @SerializedName("n_msg")
    var n_msg: String

)
