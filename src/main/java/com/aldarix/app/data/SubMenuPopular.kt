/*
 * Holds one popular submenu entry read by Gson from JSON keys name, url and login_stat.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class SubMenuPopular (
    @SerializedName("name")
    var name: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("login_stat")
    var login_stat: String = ""
)
