package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * 기업, 키워드로 구분된 자동완성 데이터
 */
data class AutoCompleteV2Data (
    @SerializedName("Companies")
    var companyList : ArrayList<AutoCompleteWordData> = arrayListOf(),
    @SerializedName("Keywords")
    var keywordList : ArrayList<AutoCompleteWordData> = arrayListOf()
    )
