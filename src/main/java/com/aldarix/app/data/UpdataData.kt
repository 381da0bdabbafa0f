package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Maps a JSON response through Gson's SerializedName keys. Every parameter has a default, so
 * Kotlin generates a no-arg constructor and a key missing from the response leaves its field as an
 * empty string. All values, including the floating image sizes and percent positions, stay strings
 * and must be parsed where used. closeimgx and closeimg_x, and likewise the y pair, are separate
 * JSON keys and are filled independently of each other.
 */
data class UpdataData(
    @SerializedName("upversion") var upversion: String = "",
    @SerializedName("downlink") var downlink: String = "",
    @SerializedName("version") var version: String = "",
    @SerializedName("ucomment") var ucomment: String = "",
    @SerializedName("vcomment") var vcomment: String = "",
    @SerializedName("wdate") var wdate: String = "",
    @SerializedName("hidden_stat") var hidden_stat: String = "", //app 상태값
    @SerializedName("ad_agree_stat") var ad_agree_stat: String = "", //정보 수신동의 팝업 사용 여부
    @SerializedName("hrp_open_stat") var hrp_open_stat: String = "", //개인정보처리방침 open 여부
    @SerializedName("category_edate") var category_edate: String? = "", //이전 카테고리 활성화 종료일자
    @SerializedName("category_edate_v2") var category_edate_v2: String? = "", //카테고리 2.0 활성화 종료일자
    @SerializedName("ad_push_type_code") var ad_push_type_code: String = "", //광고푸시설정값
    @SerializedName("event_url") var event_url: String? = "", //이벤트 페이지 url
    @SerializedName("event_popup_url") var event_popup_url: String? = "", //팝업창 url
    @SerializedName("beta_stat") var beta_stat: String? = "", //베타 배포판 단계
    @SerializedName("beta_closed_stat") var beta_closed_stat: String? = "", //메인화면에 클로즈베타 OPEN 메시지를 띄울지 안띄울지 결정
    @SerializedName("beta_closed_redomain") var beta_closed_redomain: String? = "",
    @SerializedName("event_floating_url") var event_floating_url: String? = "", //팝업창 url 플로팅시
    @SerializedName("event_floating_imgurl") var event_floating_imgurl: String? = "", //플로팅 이미지 url
    @SerializedName("event_floating_closeimgurl") var event_floating_closeimgurl: String? = "", //플로팅 닫기 이미지 url
    @SerializedName("event_floating_imgwidth") var event_floating_imgwidth: String? = "", //플로팅 이미지 넓이
    @SerializedName("event_floating_imgheight") var event_floating_imgheight: String? = "", //플로팅 이미지 세로길이
    @SerializedName("event_floating_closeimgx") var event_floating_closeimgx: String? = "", //플로팅 닫기이미지 좌우 위치 퍼센트값
    @SerializedName("event_floating_closeimgy") var event_floating_closeimgy: String? = "", //플로팅 닫기이미지 상하 위치 퍼센트값
    @SerializedName("event_floating_closeimgwidth") var event_floating_closeimgwidth: String? = "", //플로팅 닫기이미지 넓이
    @SerializedName("event_floating_closeimgheight") var event_floating_closeimgheight: String? = "", //플로팅 닫기이미지 높이
    @SerializedName("event_floating_closeimg_x") var event_floating_closeimg_x: String? = "", //플로팅 닫기이미지 좌우 위치 퍼센트값
    @SerializedName("event_floating_closeimg_y") var event_floating_closeimg_y: String? = "" //플로팅 닫기이미지 상하 위치 퍼센트값
)
