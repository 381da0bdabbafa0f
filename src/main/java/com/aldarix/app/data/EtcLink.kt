/*
 * Gson model holding the gubun, compare, url and script strings; all four are required constructor
 * arguments.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class EtcLink (
    @SerializedName("gubun") var gubun: String,
    @SerializedName("compare") var compare: String,
    @SerializedName("url") var url: String,
    @SerializedName("script") var script: String
)
