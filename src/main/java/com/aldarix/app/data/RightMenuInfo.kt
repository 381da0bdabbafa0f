/*
 * Gson-mapped right-menu response holding a result code, an optional message and a nullable list
 * of menu categories.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RightMenuInfo(
    @SerializedName("rc") var rc : String = "",
    @SerializedName("msg") var msg : String? = "",
    @SerializedName("cate") var cate : List<RightMenuItem>? = null,
)
