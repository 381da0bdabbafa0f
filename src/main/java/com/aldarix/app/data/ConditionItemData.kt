/*
 * Holds one saved search condition read through Gson, each field bound to an upper-case JSON key
 * by @SerializedName; only featureName is typed nullable.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing JSON keys leave zero or empty values.
 */
data class ConditionItemData (
        @SerializedName("CNDT_NO")
        var conditionNo: Int = 0,

        @SerializedName("KEYWORD")
        var keyword: String = "",

        @SerializedName("FEATURE_NAME")
        var featureName: String? = "",

        @SerializedName("FILTER_DESC")
        var filterDesc: String = "",

        @SerializedName("NEW_SRCH_GI_CNT")
        var newRegisteredCount: Int = 0,

        @SerializedName("QUERY_STR")
        var queryString: String = "",

        @SerializedName("REG_DT")
        var regDate: String = ""

)
