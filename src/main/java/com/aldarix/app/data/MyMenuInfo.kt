/*
 * Gson response model with a result code, a nullable message and a nullable MyMenuItem list.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class MyMenuInfo(
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String? = "",
    @SerializedName("items")
    var items: List<MyMenuItem>? = null,

)
