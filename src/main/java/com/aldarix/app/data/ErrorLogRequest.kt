/*
 * Holds six string fields as one mutable record that Gson maps to identically named JSON keys.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so unset values appear as "" rather than null.
 */
data class ErrorLogRequest (
    @SerializedName("appDiv")
    var appDiv: String = "",
    @SerializedName("errorType")
    var errorType: String = "",
    @SerializedName("keyNo")
    var keyNo: String = "",
    @SerializedName("networkType")
    var networkType: String = "",
    @SerializedName("occurrenceAt")
    var occurrenceAt: String = "",
    @SerializedName("msg")
    var msg: String = ""
)
