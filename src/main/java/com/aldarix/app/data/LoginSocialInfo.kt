/*
 * Holds a social-login response parsed by Gson: result code, message, and an "items" list that is
 * null when absent.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class LoginSocialInfo(
        @SerializedName("rc")
        var rc: String = "",
        @SerializedName("msg")
        var msg: String = "",
        @SerializedName("items")
        var item: List<LoginSocialItem>? = null
)
