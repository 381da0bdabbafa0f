package com.aldarix.app.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// 배너 링크 단일 정보 데이터
@Parcelize
data class BannerLink(
    @SerializedName("idx")
    var idx: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("text")
    var text: String,
    @SerializedName("img_link")
    var imgLink: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("bg_color")
    var bgColor: String
) : Parcelable
