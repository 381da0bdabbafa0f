/*
 * Gson maps a company login reply into this holder; every count and point value stays a string,
 * empty by default.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Property offerCnt reads JSON key offercnt; Gson matches each field by its SerializedName value,
 * not its property name.
 */
data class CompanyLoginInfo(
    /* 기업명 */
    @SerializedName("name") var name: String = "",

    @SerializedName("biz_no") var biz_no: String = "",

    @SerializedName("g1cnt") var g1cnt: String = "",

    @SerializedName("g2cnt") var g2cnt: String = "",

    @SerializedName("g3cnt") var g3cnt: String = "",

    @SerializedName("g4cnt") var g4cnt: String = "",

    @SerializedName("paidcnt") var paidcnt: String = "",

    @SerializedName("paypoint") var paypoint: String = "",

    @SerializedName("cashpoint") var cashpoint: String = "",

    @SerializedName("couponcnt") var couponcnt: String = "",

    @SerializedName("offercnt") var offerCnt: String = ""
)
