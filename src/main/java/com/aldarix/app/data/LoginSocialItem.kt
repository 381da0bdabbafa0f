/*
 * Holds a member's social-login result as parsed by Gson, with each property bound through
 * @SerializedName to a JSON key rather than its Kotlin name. The keys cross over: "id" fills
 * id_normal while "id_enc" fills id.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName
import analytics.CustomDimension

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class LoginSocialItem(

        @SerializedName("stat")
        var stat: String = "",

        @SerializedName("id")
        var id_normal: String = "",

        @SerializedName("id_enc")
        var id: String = "",

        @SerializedName("pass")
        var pass: String = "",

        @SerializedName("url")
        var url: String = "",

        @SerializedName("birth_date")
        var birth_date: String? = "",

        @SerializedName("member_join_date")
        var memberJoinDate: String? = "",

        @SerializedName("M_Name")
        var name: String = "",

        @SerializedName("M_Photo")
        var photo: String = "",

        //GA CUSTOM DEMENTION
        @SerializedName("gaCustom")
        var gaCustom: ArrayList<CustomDimension>? = null,

        @SerializedName("brazeid")
        var brazeId: String = "",

        @SerializedName("aadata")
        var aadata: String? = "",

        @SerializedName("bbdata")
        var bbdata: String? = "",

        @SerializedName("mem_property")
        var mem_property: String? = ""
)
