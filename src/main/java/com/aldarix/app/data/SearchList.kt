package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/** Keyword list answer (best keywords, completed keywords): ranked items and the matched keyword link. */
data class SearchList(
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("items")
    var items: ArrayList<SearchItem>? = null,
    @SerializedName("keyword")
    var keyword: KeywordData? = null
)

data class SearchItem(
    @SerializedName("rank")
    var rank: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("keyword")
    var keyword: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("cnt")
    var cnt: String = ""
)
