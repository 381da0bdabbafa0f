/*
 * Gson-parsed reply to a social registration request, with a result code, a message and an
 * optional "items" list.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class LoginSocialRegist(
        @SerializedName("rc")
        var rc: String = "",

        @SerializedName("msg")
        var msg: String = "",

        @SerializedName("items")
        var item: List<LoginSocialRegistItem>? = null
)
