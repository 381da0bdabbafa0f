/*
 * Maps one URL entry that Gson reads from JSON. Of its fields, only idx may be null, and memType
 * and memProperty are read-only, filled from the mem_type and mem_property keys.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class UrlItem (
    @SerializedName("gubun")
    var gubun: String = "",
    @SerializedName("idx")
    var idx: String? = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("login_stat")
    var login_stat: String = "",
    @SerializedName("mem_type")
    val memType: String = "",
    @SerializedName("mem_property")
    val memProperty: String = ""
)
