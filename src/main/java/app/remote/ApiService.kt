/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose annotations describe
 * each request. Most methods are form-encoded POSTs whose first three fields are apiKey, App_Div
 * and TS_No. Most return an RxJava Observable, imported under the alias RequestCall, so nothing is
 * sent until it is subscribed. The five suspend methods return retrofit2 Response instead, so
 * coroutine callers such as requestNewSearchConditionNotice must check the status and body
 * themselves. A few methods break the pattern: reportError sends a JSON @Body, checkPm sends no
 * parameters, and receivePush, getCompleteKeywords and reportParsingErrorLog use other field sets.
 */
package app.remote

import com.aldarix.app.data.AppData
import com.aldarix.app.data.AppId
import com.aldarix.app.data.AutoCompleteV2Data
import com.aldarix.app.data.CalendarInfo
import com.aldarix.app.data.CommonJson
import com.aldarix.app.data.DeadlineAlarmData
import com.aldarix.app.data.ErrorLogNewRequest
import com.aldarix.app.data.ErrorLogResponse
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.LoginSocialInfo
import com.aldarix.app.data.LoginSocialRegist
import com.aldarix.app.data.MyMenuInfo
import com.aldarix.app.data.PmData
import com.aldarix.app.data.PushCommonJson
import com.aldarix.app.data.RecommendWord
import com.aldarix.app.data.RightMenuInfo
import com.aldarix.app.data.RightMenuInterestInfo
import com.aldarix.app.data.SearchConditionData
import com.aldarix.app.data.SearchList
import com.aldarix.app.data.SimpleSocialInfo
import java.util.ArrayList
import java.util.HashMap
import push.PushResult
import io.reactivex.Observable as RequestCall
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * 환경설정 - Push 환경설정 수정
     */
    @POST( "Public/Api/App/PushSettingOk" )
    @FormUrlEncoded
    fun updatePushSettings(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Ad_Agree_Set") adAgreeSet: String?,
        @Field("Push_Type_Code") pushTypeCode: String,
        @Field("Push_Receive_Stat") pushReceiveStat: String?
    ) : RequestCall<PushResult>

    /**
     * App 에러정보 리포트
     */
    @POST("error_report/")
    fun reportError(@Body error_report: ErrorLogNewRequest) : RequestCall<ErrorLogResponse>

    /**
     * 오른쪽 메뉴 - 최근 방문한 카테고리 삭제
     */
    @POST("Public/Api/App/GG_Category_Menu_Recent_Del")
    @FormUrlEncoded
    fun deleteRecentCategoryMenu(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("TS_Type") tsType: String?,
        @Field("idx") idx: String?
    ): RequestCall<RightMenuInterestInfo>

    /**
     * App Start
     */
    @POST("Public/Api/App/App_Start")
    @FormUrlEncoded
    fun startApp(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("TS_Version") tsVersion: String,
        @Field("Device_Version") deviceVersion: String,
        @Field("Device_Kind") deviceKind: String,
        @Field("Store_Kind") storeKind: String,
        @Field("Uid") uid: String,
        @Field("Rooting_Stat") rootingStat: String,
        @Field("Mem_Type") memType: String,
        @Field("Gubun") gubun: String,
        @Field("Mem_ID") memId: String,
        @Field("Idata") idata: String,
        @Field("PData") pData: String,
        @Field("aadata") aaData: String,
        @Field("bbdata") bbData: String,
        @Field("addprm") addprm: String,
        @Field("ADID") adid: String
    ) : RequestCall<AppData>

    /**
     * Sns 공유 로그 저장
     */
    @POST("App/Aldarix/SNS_ok.asp")
    @FormUrlEncoded
    fun reportSnsShare(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Page_Url") pageUrl: String?,
        @Field("Sns_Type") snsType: String?
    ): RequestCall<CommonJson>

    /**
     * Tracking Service URL
     */
    @GET("App/Aldarix/dstracker.asp")
    fun trackDevice(
        @Query("apiKey") apiKey: String,
        @Query("App_Div") appDiv: String,
        @Query("TS_No") tsNo: String,
        @Query("Tracker_Type") trackerType: String?,
        @Query("Device_Version") deviceVersion: String,
        @Query("Device_Kind") deviceKind: String,
        @Query("Device_W") deviceW: String,
        @Query("Device_H") deviceH: String,
        @Query("Device_Lang") deviceLang: String,
        @Query("kwd") kwd: String,
        @Query("scType") scType: String
    ): RequestCall<CommonJson>

    /**
     * Push 확인 - Push 기록 Flag
     */
    @POST("App/Aldarix/Push_Link_Confirm.asp")
    @FormUrlEncoded
    fun confirmPushLink(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Alarm_No") alarmNo: String
    ): RequestCall<CommonJson>

    /**
     * 소셜 로그인
     */
    @POST("App/Aldarix/Login_Social.asp")
    @FormUrlEncoded
    fun socialLogin(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Mem_Type") memType: String,
        @Field("Gubun") gubun:String,
        @Field("ENC") enc:String,
        @Field("Social_ID") socialId:String,
        @Field("Acstkn") acstkn: String,
        @Field("Name") name: String,
        @Field("Email") email: String,
        @Field("Gender") gender: String,
        @Field("Biztkn") biztkn:String,
        @Field("FBIDs") fbIds:String,
        @Field("FBJson") fbJson:String,
        @FieldMap paramsMap: HashMap<String, String>
    ) : RequestCall<LoginSocialInfo>

    /**
     * 사진 삭제
     */
    @POST("User_Photo/App_M_Photo_Del.asp")
    @FormUrlEncoded
    fun deletePhoto(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("M_ID") memId: String,
        @Field("M_Passwd") memPasswd: String,
        @Field("Idata") idata: String,
        @Field("PData") pData: String
    ) : RequestCall<CommonJson>

    /**
     * 카테고리 리스트 조회
     */
    @POST("Public/Api/App/GG_Category_Menu")
    @FormUrlEncoded
    fun getCategoryMenu(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Menu_Ver") menuVer: String
    ) : RequestCall<RightMenuInfo>

    /**
     * <검색 조건 목록 조회>
     */
    @POST("Public/Api/AdvSearch/SrchCndts")
    @FormUrlEncoded
    suspend fun getSearchConditions(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): Response<SearchConditionData>

    /**
     * 이벤트 배너 클릭 처리
     */
    @POST("Public/Api/App/EventBnnrClickProc")
    @FormUrlEncoded
    fun reportEventBannerClick(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("idx") idx: String
    ): RequestCall<CommonJson>

    /**
     * 오른쪽 메뉴 - 최근 방문한 카테고리 조회
     */
    @POST("Public/Api/App/GG_Category_Menu_Recent")
    @FormUrlEncoded
    fun getRecentCategoryMenu(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): RequestCall<RightMenuInterestInfo>

    /**
     * Login 처리
     */
    @POST("Public/Api/App/Login")
    @FormUrlEncoded
    fun login(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Mem_Type") memType: String,
        @Field("Mem_ID") memId: String,
        @Field("Mem_Passwd") memPasswd: String,
        @Field("Idata") idata: String,
        @Field("PData") pData: String,
        @Field("Auto_Login_Stat") autoLoginStat: String,
        @Field("aadata") aaData: String,
        @Field("bbdata") bbData: String,
        @Field("Gubun") gubun: String,
        @Field("subpopup_url") subpopup_url: String
    ): RequestCall<LoginInfo>

    /**
     * <EasyLogin 소셜 연동 계정 연결 해제>
     */
    @POST("Login/Login_EasySNS_DissConnect.asp")
    @FormUrlEncoded
    fun disconnectEasySns(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Regist_Type") registType: String,
        @Field("SNS_TYPE") snsType: String
    ): RequestCall<CommonJson>

    /**
     * 홈 데이터 조회
     */
    @POST("Public/Api/App/GG_HomeData")
    @FormUrlEncoded
    fun getHomeData(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): RequestCall<MyMenuInfo>

    /**
     * <검색어 추천>
     */
    @POST("Public/Api/AdvSearch/RecmWords")
    @FormUrlEncoded
    suspend fun getRecommendWords(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("srch_keywords") recentKeyword: String
    ): Response<ArrayList<RecommendWord>>

    /**
     * 완성형 검색어 조회
     */
    @POST("Public/Api/Search/GetCompleteKeywordApp")
    @FormUrlEncoded
    fun getCompleteKeywords(
        @Field("TS_Search") tsSearch: String
    ): RequestCall<SearchList>

    /**
     * 소셜연동, 회원가입여부 조회
     */
    @POST("App/Aldarix/Regist_Check_Social.asp")
    @FormUrlEncoded
    fun checkSocialRegistration(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Mem_Type") memType: String,
        @Field("Gubun") gubun: String,
        @Field("Social_ID") socialId: String,
        @Field("Email") email: String,
        @Field("Biztkn") biztkn: String,
        @Field("FBIDs") fbIds: String
    ): RequestCall<LoginSocialRegist>

    /**
     * BEST 통합검색어 조회
     */
    @POST("App/Aldarix/TotalSearch_Best_Keyword.asp")
    @FormUrlEncoded
    fun getBestKeywords(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): RequestCall<SearchList>

    /**
     * <검색 조건 삭제>
     */
    @POST("Public/Api/AdvSearch/DelSrchCndt")
    @FormUrlEncoded
    suspend fun deleteSearchCondition(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("TYPE") type: String,
        @Field("CNDT_NO") cndtNo: String
    ): Response<HashMap<String, Any>>

    /**
     * <입사지원 마감 건 > 알림 (메인)
     */
    @POST("Public/Api/App/btmsht")
    @FormUrlEncoded
    suspend fun getDeadlineAlarm(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): Response<DeadlineAlarmData>

    /**
     * <앱ID 생성>
     */
    @POST("Public/Api/App/AppNoCreate")
    @FormUrlEncoded
    fun createAppId(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("Uid") uid: String
    ): RequestCall<AppId>

    /**
     * Logout 처리
     */
    @POST("Public/Api/App/Logout")
    @FormUrlEncoded
    fun logout(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): RequestCall<CommonJson>

    /**
     * 푸시메시지 목록 가져오기
     */
    @POST("Public/Api/App/PushList")
    @FormUrlEncoded
    fun getPushList(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Store_Kind") storeKind: String
    ): RequestCall<PushResult>

    /**
     * EasyLogin 소셜 연동 계정 목록
     */
    @POST("Public/Api/App/EasyLogin_Social_Connect_Info")
    @FormUrlEncoded
    fun getEasyLoginSocialInfo(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("M_ID") memId: String
    ): RequestCall<SimpleSocialInfo>

    /**
     * 자동로그인 설정
     */
    @POST("Public/Api/App/PushLoginSetting")
    @FormUrlEncoded
    fun setPushLoginSetting(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Auto_Login_Stat") autoLoginStat: String?
    ): RequestCall<CommonJson>

    /**
     * <EasyLogin 소셜 연동 계정 연결하기>
     */
    @POST("Login/Login_EasySNS_Connect.asp")
    @FormUrlEncoded
    fun connectEasySns(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Regist_Type") registType: String,
        @Field("SNS_TYPE") snsType: String,
        @Field("SNS_ID") snsId: String,
        @Field("SNS_Enc") snsEnc: String,
        @Field("Acstkn") acstkn: String,
        @Field("Email") email: String,
        @Field("Name") name: String,
        @Field("Gender") gender: String
    ): RequestCall<CommonJson>

    /**
     * 소셜 연동 계정 목록
     */
    @POST("App/Aldarix/social_connect_info.asp")
    @FormUrlEncoded
    fun getSocialConnectInfo(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String
    ): RequestCall<SimpleSocialInfo>

    /**
     * 파싱 에러 로그
     */
    @POST("Public/Api/App/ParsingErrorLog")
    @FormUrlEncoded
    fun reportParsingErrorLog(
        @Field("Mem_ID") memId: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("URL") url: String?
    ): RequestCall<CommonJson>

    /**
     * 오른쪽 메뉴 - 최근 방문한 카테고리 등록
     */
    @POST("Public/Api/App/GG_Category_Menu_Recent_Ok")
    @FormUrlEncoded
    fun saveRecentCategoryMenu(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("idx") idx: String
    ): RequestCall<RightMenuInterestInfo>

    /**
     * 쪽지 체크
     */
    @POST("app_pm_chk.asp")
    fun checkPm(): RequestCall<PmData>

    /**
     * <자동완성 검색어 조회>
     */
    @POST("Public/Api/AdvSearch/AutoCmplitWordsV2")
    @FormUrlEncoded
    suspend fun getAutoCompleteWords(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("keyword") keyword: String
    ): Response<AutoCompleteV2Data>

    /**
     * 캘린더 정보 가져오기
     */
    @POST("App/Aldarix/GIB_Read_Cal.asp")
    @FormUrlEncoded
    fun getCalendarInfo(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("Gno") gno: String,
        @Field("Mem_Type_Code") memTypeCode: String
    ): RequestCall<CalendarInfo>

    /**
     * Device Token 등록
     */
    @POST("Public/Api/App/Device_Token_ok")
    @FormUrlEncoded
    fun registerDeviceToken(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv1: String,
        @Field("TS_No") tsNo: String,
        @Field("Device_Token") deviceToken: String
    ): RequestCall<CommonJson>

    /**
     * Push 확인 - Push 기록 관리
     */
    @POST("App/Aldarix/Push_Receive_Result.asp")
    @FormUrlEncoded
    fun savePushReceiveResult(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv1: String,
        @Field("TS_No") tsNo: String,
        @Field("TS_Version") tsVersion: String,
        @Field("Device_Version") deviceVersion: String,
        @Field("Device_Kind") deviceKind: String,
        @Field("Store_Kind") storeKind: String,
        @Field("Push_Type") pushType: String,
        @Field("Exec_Type_Code") execTypeCode: String,
        @Field("Push_Send_Date") pushSendDate: String
    ): RequestCall<CommonJson>

    /**
     * 푸시 수신 확인
     */
    @POST("receive/?TS_XML=5")
    @FormUrlEncoded
    fun receivePush(
        @Field("cKey") cKey: String,
        @Field("token") token: String,
        @Field("keyNo") keyNo: String,
        @Field("memId") memId: String,
        @Field("eventNo") eventNo: String?,
        @Field("appDiv") appDiv: String,
        @Field("isOpen") isOpen: String
    ): RequestCall<PushCommonJson>

    /**
     * 메인홈 설정 변경
     */
    @POST("App/Aldarix/First_Home_Change.asp")
    @FormUrlEncoded
    fun updateFirstHomeScreen(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv1: String,
        @Field("TS_No") tsNo: String,
        @Field("First_Scrn_Config") firstScrnConfig: String
    ): RequestCall<CommonJson>

    /**
     * 사진 삭제
     */
    @POST("/net/UserPhoto/AppMDelete")
    @FormUrlEncoded
    fun deleteUserPhoto(
        @Field("apiKey") apiKey: String,
        @Field("App_Div") appDiv: String,
        @Field("TS_No") tsNo: String,
        @Field("M_ID") memId: String,
        @Field("M_Passwd") memPasswd: String,
        @Field("Idata") idata: String,
        @Field("PData") pData: String
    ) : RequestCall<CommonJson>
}
