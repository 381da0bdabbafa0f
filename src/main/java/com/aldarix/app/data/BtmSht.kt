package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

// 하단 시트 데이터
data class BtmSht(
    @SerializedName("clsnScraAnnc")
    var clsnScraAnnc : ClsnScraAnnc? = ClsnScraAnnc()
)
