/*
 * Gson-mapped entry of the interest list; only url is non-null, and every other field is nullable
 * with an empty-string default.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RightMenuInterest(
    @SerializedName("idx")    var idx    : String? = "",
    @SerializedName("name")     var name     : String? = "",
    @SerializedName("url")      var url      : String = "",
    @SerializedName("login_stat") var login_stat : String? = "",
    @SerializedName("icon_url") var icon_url : String? = "",
)
