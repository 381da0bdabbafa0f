package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/** Easy-login social connections of the member: one item with a "1"/"0" flag per service. */
data class SimpleSocialInfo(
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("items")
    var items: List<SimpleSocialItem>? = null
)
