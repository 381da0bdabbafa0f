/*
 * Gson model for one product entry with ids, a title, a period and current and original amounts
 * held as Long.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key subid maps to the camel-case property subId; numeric fields default to 0L and
 * strings to empty.
 */
data class PayProductDataInfo(
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("subid")
    var subId: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("period")
    var period: Long = 0L,
    @SerializedName("period_detail")
    var period_detail: String = "",
    @SerializedName("amount")
    var amount: Long = 0L,
    @SerializedName("original_amount")
    var original_amount: Long = 0L,

)
