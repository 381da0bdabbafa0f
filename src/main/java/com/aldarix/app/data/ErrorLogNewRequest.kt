package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 *
 * 에러로그 Body
 *
 *  {
 *     // 공통 영역
 *     "timestamp" : "...",                    // 공통 시간대 정보
 *     "app-name" : "AppName",                 // 어플명
 *     "app-version" : "v3.2.1.0",             // 어플 버전 정보
 *     "app-key" : "app-key",                  // GUID값 혹은 Token값
 *     "os" : "[iOS / Android]",              // iOS, Android
 *     "os-version" : "iOS 15.0",              // 플랫폼 버전 정보
 *     "model" : "iPhone999",                  // 단말 기종명
 *
 *     // 상세 영역
 *     "type" : "Error Type",                  // 에러의 타입
 *     "err-no" : "#Error Code",               // 에러 코드
 *
 *     // 상세 Body
 *     "req-url" : "request url",              // 요청했던 url 정보
 *     "message" : "에러 Exception 정보"
 * }
 */
data class ErrorLogNewRequest (
    @SerializedName("timestamp")
    var timestamp: String = "",     // 시간대 정보
    @SerializedName("app-name")
    var appName: String = "",       // 어플명
    @SerializedName("app-version")
    var appVersion: String = "",    // 어플 버전명
    @SerializedName("app-key")
    var appKey: String = "",        // GUID값 혹은 Token값
    @SerializedName("os")
    var os: String = "",            // iOS / Android
    @SerializedName("os-version")
    var osVersion: String = "",     // 플랫폼 버전 정보
    @SerializedName("model")
    var model: String = "",         // 단말 기종명
    @SerializedName("type")
    var type: String = "",          // 에러의 타입
    @SerializedName("err-no")
    var errNo: String = "",           // 에러 코드
    @SerializedName("req-url")
    var reqUrl: String = "",        // 요청 URL
    @SerializedName("message")
    var message: String = ""        // 에러에 대한 메시지
)
