/*
 * Gson model of a detail-search response: rc and msg strings, grouped options for duty, industry
 * and local, and a flat subway list.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Duty, industry and local are lists of lists of DetailSearchItem; every list defaults to null.
 */
data class DetailSearchInfo (
        @SerializedName("rc")
        var rc: String? = "",

        @SerializedName("msg")
        var msg: String? = "",

        @SerializedName("duty")
        var duty: ArrayList<ArrayList<DetailSearchItem>>? = null,

        @SerializedName("industry")
        var industry: ArrayList<ArrayList<DetailSearchItem>>? = null,

        @SerializedName("local")
        var local: ArrayList<ArrayList<DetailSearchItem>>? = null,

        @SerializedName("subway")
        var subway: ArrayList<SubwaySearchResultInfo>? = null
)
