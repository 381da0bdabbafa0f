/*
 * Gson response with a code "rc", a message and three SplitItem lists for recently viewed items,
 * parts and areas.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Each list defaults to an empty ArrayList when the object is built in Kotlin without that
 * argument.
 */
data class SplitPartAreaRecently(
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("items") // 최근본 구분
    var items: List<SplitItem> = ArrayList<SplitItem>(),
    @SerializedName("parts") // 구분
    var parts: List<SplitItem> = ArrayList<SplitItem>(),
    @SerializedName("areas") // 지역
    var areas: List<SplitItem> = ArrayList<SplitItem>()
)
