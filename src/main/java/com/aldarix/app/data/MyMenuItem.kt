/*
 * Gson model for one menu entry, carrying login, profile, career, account and resume fields as
 * strings keyed by their JSON names.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has an empty-string default, which also gives Kotlin a no-argument constructor.
 */
data class MyMenuItem(
    @SerializedName("login_stat")
    var login_stat: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("photo")
    var photo: String = "",
    @SerializedName("resume_exist_stat")
    var resume_exist_stat: String = "",
    @SerializedName("career")
    var career: String = "",
    @SerializedName("acnt")
    var acnt: String = "",
    @SerializedName("resume_link")
    var resume_link: String = "",
    @SerializedName("resume_title")
    var resume_title: String = "",
)
