package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/** Saved search conditions of the member ("failed" result with msg on error). */
data class SearchConditionData(
    @SerializedName("result")
    var result: String = "",
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("dataList")
    var dataList: ArrayList<ConditionItemData>? = null
)
