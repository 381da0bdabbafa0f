/*
 * Gson response holding a code "rc", a nullable message, and lists of SplitPart and SplitArea
 * entries.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class SplitPartArea(
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String? = "",
    @SerializedName("parts")
    var parts: List<SplitPart>,
    @SerializedName("areas")
    var areas: List<SplitArea>
)
