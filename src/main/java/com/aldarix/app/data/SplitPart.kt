/*
 * Holds one part entry read by Gson: a header string plus the part's name and URL.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class SplitPart(
    @SerializedName("header")
    var header: String = "",
    @SerializedName("part_name")
    var part_name: String = "",
    @SerializedName("part_url")
    var part_url: String = ""
)
