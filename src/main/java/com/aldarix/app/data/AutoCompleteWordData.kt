package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * 리스트 형태의 자동완성 리스트 데이터
 */
data class AutoCompleteWordData (
    // 자동완성 키워드
    @SerializedName("Keyword")
    var keyword: String = "",

    // 자동완성 키워드 코드  keyword(코드명)
    @SerializedName("FeatureCode")
    var featureCode: String = "",

    // 자동완성 키워드 코드명
    @SerializedName("FeatureName")
    var featureName: String = "",

    // 자동완성 기업 로고
    @SerializedName("CoLogoURL")
    var companyIconURl: String? = "",

    // 자동완성 기업 이동경로
    @SerializedName("CoURL")
    var companyInfoMoveUrl: String? = "",

    // 자동완성 기업명 keyword(기업명)
    @SerializedName("CoName")
    var companyName: String? = "",

    // 자동완성 뷰타입
    @SerializedName("UiType")
    var uitype: String? = "",

)
