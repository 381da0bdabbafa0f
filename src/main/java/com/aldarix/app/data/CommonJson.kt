/*
 * Generic reply holder with rc and msg strings plus items kept as raw JsonObject values.
 */
package com.aldarix.app.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CommonJson(
    @SerializedName("rc") var rc: String = "",
    @SerializedName("msg") var msg: String = "",
    @SerializedName("items") var items: MutableList<JsonObject>
)
