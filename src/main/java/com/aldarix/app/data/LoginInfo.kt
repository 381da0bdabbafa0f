/*
 * Models a login response that Gson builds from JSON, where each annotated property is filled from
 * the named key and the unannotated ones are matched by their own names. The names cross over: id
 * receives "id_enc" while id_normal receives "id". The lists companyLoginInfo, repManager and
 * gaCustom default to null rather than empty, so callers must check them before use.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName
import analytics.CustomDimension

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor and a
 * key absent from the JSON keeps its default value.
 */
data class LoginInfo(
        @SerializedName("rc")
        var rc: String = "",
        @SerializedName("s_msg")
        var s_msg: String = "",
        @SerializedName("url")
        var url: String = "",
        @SerializedName("msg")
        var msg: String = "",
        @SerializedName("id_enc")
        var id: String = "",
        @SerializedName("id")
        var id_normal: String = "",
        @SerializedName("birth_date")
        var birth_date: String? = "",
        @SerializedName("member_join_date")
        var memberJoinDate: String? = "",
        @SerializedName("pass")
        var pass: String = "",
        @SerializedName("items")
        var companyLoginInfo: List<CompanyLoginInfo>? = null,
        @SerializedName("rm_items")
        var repManager: List<RepManager>? = null,
        @SerializedName("M_Name")
        var name: String = "", // 이름
        @SerializedName("M_Photo")
        var photo: String = "", // 사진
        @SerializedName("gaCustom")
        var gaCustom: ArrayList<CustomDimension>? = null,
        @SerializedName("brazeid")
        var brazeId: String? = "",
        @SerializedName("aadata")
        var aadata: String? = "",
        @SerializedName("bbdata")
        var bbdata: String? = "",
        @SerializedName("mem_property")
        var mem_property: String? = "",
        var pw: String = "",
        var type: String = "",
        var gubun: String = "",
        var autoLogin: Boolean = true,  //자동로그인
        var isLogin: Boolean = false,
        var subpopup_url: String = "",
        var pEncryptLogin: Boolean = false,
        var noCryptLogin:  Boolean = false
) {

    // The == comparison means a null mem_property yields false instead of throwing, and only the
    // exact, case-sensitive string "career" yields true.
    fun isCareer(): Boolean {
        return mem_property == "career"
    }
}
