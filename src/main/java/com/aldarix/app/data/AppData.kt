/*
 * Holds one Gson-parsed server response that bundles a result code and messages, member account
 * fields, link and banner lists, update entries, analytics dimensions and splash items. All of
 * them are mutable properties that callers can read or overwrite after parsing.
 */
package com.aldarix.app.data

import analytics.CustomDimension
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON keep these empty strings, empty lists, false or null.
 */
data class AppData(
    @SerializedName("rc")
    var rc:String = "",
    @SerializedName("s_msg")
    var s_msg:String? = "",
    @SerializedName("url")
    var url:String? = "",
    @SerializedName("msg")
    var msg:String? = "",
    @SerializedName("id_enc")
    var id:String? = "",
    @SerializedName("id")
    var id_normal:String? = "",
    @SerializedName("pass")
    var pass:String? = "",
    @SerializedName("mem_type")
    var mem_type:String? = "",
    @SerializedName("mem_property")
    var mem_property:String? = "",
    @SerializedName("birth_date")
    var birth_date:String? = "",
    @SerializedName("member_join_date")
    var memberJoinDate:String? = "",
    @SerializedName("AlarmCnt")
    var alarmCnt:String = "",
    @SerializedName("data_updates")
    var data_updates: List<UpdataData>? = arrayListOf(),
    @SerializedName("menulinks")
    var urlList: List<UrlItem>? = arrayListOf(),
    @SerializedName("items")
    var companyLoginInfo: List<CompanyLoginInfo>? = arrayListOf(),
    @SerializedName("rm_items")
    var repManager: List<RepManager>? = arrayListOf(),
    @SerializedName("etclinks")
    var ectLinks: List<EtcLink> = arrayListOf(),
    @SerializedName("bnnrlinks")
    var bannerLinks:List<BannerLink> = arrayListOf(),
    @SerializedName("show_my_search")
    var showMySearch:Boolean = false,
    @SerializedName("gaCustom")
    var gaCustom: ArrayList<CustomDimension>? = null,
    @SerializedName("api_version")
    var apiVersion: String? = "",
    @SerializedName("brazeid")
    var brazeId: String? = "",
    @SerializedName("aadata")
    var aadata: String? = "",
    @SerializedName("bbdata")
    var bbdata: String? = "",
    @SerializedName("SplashData")
    var splashData: ArrayList<SplashItemData>?  = null
)
