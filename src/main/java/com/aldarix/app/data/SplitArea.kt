/*
 * Holds one area entry read by Gson: a header string plus the area's name and URL.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class SplitArea(
    @SerializedName("header")
    var header: String = "",
    @SerializedName("area_name")
    var area_name: String = "",
    @SerializedName("area_url")
    var area_url: String = ""
)
