/*
 * One entry of that reply's items list, holding a status and a URL.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class LoginSocialRegistItem(

        @SerializedName("stat")
        var stat: String = "",

        @SerializedName("url")
        var url: String = ""
)
