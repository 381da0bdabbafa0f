/*
 * Holds app-wide mutable state as a singleton: server links, flags, keyword lists, menu data,
 * tokens and social-login fields all live as properties of this object. The nested StateStore
 * reads and writes those outer properties through its getters and setters. It also persists two of
 * them to SharedPreferences obtained from PreferenceUtil: featureCodes as a JSON object under
 * "feature_code", and keywordHistory as a comma-joined string under "keyword_history". Callers
 * reach StateStore through the single store instance, and three keyword-history methods on
 * AppState forward to it. loadKeywordHistory fills the in-memory list that addKeywordHistory and
 * removeKeywordHistory later edit and rewrite.
 */
package app.link

import android.content.Context

import app.log.Logger2

import com.aldarix.app.data.AutoKeywordInfo
import com.aldarix.app.data.BannerLink
import com.aldarix.app.data.EtcLink
import com.aldarix.app.data.KeywordData
import com.aldarix.app.data.MyMenuItem
import com.aldarix.app.data.RightMenuInterest
import com.aldarix.app.data.RightMenuItem
import com.aldarix.app.data.SimpleSocialItem
import com.aldarix.app.data.UpdataData
import com.aldarix.app.data.UrlItem

import org.json.JSONObject

import app.prefs.PreferenceUtil

// AppState - 애플리케이션 전역 상태 싱글톤 객체
object AppState {

    /**
     * Becomes true through StateStore.markInitialized; nothing shown resets it to false.
     */
    var ready = false
    var etcLinks: List<EtcLink>? = null
    var bannerLinks: List<BannerLink>? = null
    var flag = false
    var adsEnabled = false

    var keywordData: KeywordData? = null
    var deviceId: String? = null

    /**
     * Has no state of its own: every setter and getter reads or writes a property of the enclosing
     * AppState object, so all callers of store share the same values.
     */
    class StateStore {
        fun markInitialized() {
            ready = true
        }

        fun setMyMenuItem(item: MyMenuItem) {
            myMenuItem = item
        }

        fun setDeviceId(id: String?) {
            deviceId = id
        }

        fun setRightMenuInterests(interests: ArrayList<RightMenuInterest>?) {
            rightMenuInterests = interests
        }

        fun setFlag(value: Boolean) {
            flag = value
        }

        fun setSimpleSocialItem(item: SimpleSocialItem) {
            simpleSocialItem = item
        }

        fun setSnsType(keyword: String) {
            snsType = keyword
        }

        // 아무 동작도 하지 않음
        fun handleKeywordEvent(keyword: String?) {
        }

        // 아무 동작도 하지 않음
        fun handleKeywordEventWithArg(keyword: String) {
        }

        // 아무 동작도 하지 않음
        fun handleEventA() {
        }

        // 아무 동작도 하지 않음
        fun handleEventB() {
        }

        fun setServerUrl(url: String) {
            serverUrl = url
        }

        fun setUrlItems(items: ArrayList<UrlItem>?) {
            urlItems = items
        }

        /**
         * These getters hand back the live lists, not copies, so a caller that edits a returned
         * list changes the shared state directly.
         */
        fun getAutoKeywords(): ArrayList<AutoKeywordInfo> = autoKeywords
        fun getMyMenuItem(): MyMenuItem  = myMenuItem
        fun getKeywordSuggestions(): ArrayList<String> = keywordSuggestions
        fun getRightMenuInterests(): ArrayList<RightMenuInterest>? = rightMenuInterests
        fun getRightMenuItems(): ArrayList<RightMenuItem> = rightMenuItems

        fun getSnsEmail(): String        = snsEmail
        fun getSnsEnc(): String           = snsEnc
        fun getSnsType(): String     = snsType
        fun getSnsId(): String          = snsId

        fun getRecommendedKeywords(): ArrayList<String> = recommendedKeywords
        fun getHotKeywords(): ArrayList<String> = hotKeywords
        fun getUrlItems(): ArrayList<UrlItem>? = urlItems

        fun setSelectedTab(tab: String?) {
            selectedTab = tab
        }

        fun setBannerLinks(list: List<BannerLink>?) {
            bannerLinks = list
        }

        fun setUpdataData(data: UpdataData) {
            updataData = data
        }

        fun setEtcLinks(list: List<EtcLink>?) {
            etcLinks = list
        }

        fun setVersionName(name: String) {
            versionName = name
        }

        fun setKeywordData(data: KeywordData?) {
            keywordData = data
        }

        fun setLastSearchTerm(term: String?) {
            lastSearchTerm = term
        }

        /** featureCodes 를 비우고 빈 값을 SharedPreferences 에 저장 */
        fun saveFeatureCodes(context: Context?) {
            // Empties the map before serializing it, so the stored value is the JSON of an empty
            // object and the in-memory map is empty too.
            try {
                featureCodes.clear()
                val prefs = PreferenceUtil.getPreferences(context)
                val json = JSONObject(featureCodes as Map<*, *>).toString()
                val editor = prefs.edit()
                // The old key is removed and applied on its own first, and the new JSON is then
                // written with a second apply; the value that ends up stored is the new JSON.
                editor.remove("feature_code").apply()
                editor.putString("feature_code", json)
                editor.apply()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }

        /**
         * The ten social-login fields are blanked, and the block resolves each name to the outer
         * AppState property. loginToken, refreshToken and pushToken are not touched.
         */
        fun resetSessionValues() {
            store.apply {
                snsName = ""
                snsEmail = ""
                snsGender = ""
                snsEnc = ""
                snsType = ""
                snsFacebookJson = ""
                snsBizToken = ""
                snsFacebookIds = ""
                snsAccessToken = ""
                snsId = ""
            }
        }

        /** key 와 featureCode 를 featureCodes 에 넣고 SharedPreferences 에 저장 */
        fun putFeatureCode(context: Context?, key: String?, featureCode: String) {
            try {
                // The whole map is re-serialized on each call, so the stored JSON always mirrors
                // every key in memory, not just the one added.
                featureCodes.put(key, featureCode)
                val prefs = PreferenceUtil.getPreferences(context)
                val json = JSONObject(featureCodes as Map<*, *>).toString()
                val editor = prefs.edit()
                editor.remove("feature_code").apply()
                editor.putString("feature_code", json)
                editor.apply()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }

        /** 선택한 키워드를 검색 기록에서 제거 */
        fun removeKeywordHistory(context: Context?, data: String) {
            try {
                keywordHistory?.let {
                    // If data is not in the list, indexOf returns -1 and removeAt throws. The
                    // catch below logs it, and the preference is not rewritten.
                    it.removeAt(
                        it.indexOf(
                            data
                        )
                    )
                }
                val sb = StringBuffer()
                // At most the first ten entries are written, so the stored string never holds more
                // than ten keywords.
                val maxIdx =
                    if (keywordHistory!!.size > 10) 10 else keywordHistory!!.size
                var i = 0
                while (i < maxIdx) {
                    // Joins with a comma only between entries, for example ["x","y"] becomes
                    // "x,y".
                    val idx = i++
                    if (sb.length == 0) sb.append(keywordHistory!![idx]) else sb.append(",")
                        .append(keywordHistory!![idx])
                }
                // Trims at most one trailing entry per call, keeping the in-memory list in step
                // with the ten that were saved.
                if (keywordHistory!!.size > 10) keywordHistory!!.removeAt(keywordHistory!!.size - 1)
                val result = sb.toString()
                val prefs = PreferenceUtil.getPreferences(context)
                val editor = prefs.edit()
                editor.putString("keyword_history", if (result == null) "" else result)
                editor.apply()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }

        /** 검색 기록 전체 삭제 */
        fun clearKeywordHistory(context: Context) {
            try {
                keywordHistory?.clear()
                val prefs = PreferenceUtil.getPreferences(context)
                val editor = prefs.edit()
                editor.putString("keyword_history", "")
                editor.apply()
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }

        /** SharedPreferences 에서 검색 기록 불러오기 */
        fun loadKeywordHistory(context: Context?) {
            try {
                // The list is reset before reading, so calling this twice does not duplicate
                // entries.
                if (keywordHistory == null) keywordHistory =
                    ArrayList() else keywordHistory?.clear()
                // When "autosave" is false, the saved string is ignored and the history stays
                // empty; the flag defaults to true when it is absent.
                if (PreferenceUtil.getPreferences(context).getBoolean("autosave", true)) {
                    var saved = PreferenceUtil.getPreferences(context).getString("keyword_history", "")
                    if (saved == null) saved = ""
                    if (saved != "") {
                        // Drops trailing empty pieces, for example "a,b," splits to ["a","b",""]
                        // and ends as ["a","b"].
                        val arr = saved.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (s in arr) keywordHistory?.add(s)
                    }
                }
            } catch (e: Exception) {
                Logger2.instance.logException(e)
            }
        }

        /** 새 키워드를 검색 기록 맨 앞에 추가 (최대 10개 저장) */
        fun addKeywordHistory(context: Context?, keyword: String) {
            // A repeated keyword is moved to the front rather than listed twice. Unlike the other
            // persistence methods, this one has no try/catch, so exceptions reach the caller.
            if (keywordHistory!!.contains(keyword)) keywordHistory!!.remove(keyword)
            keywordHistory!!.add(0, keyword)
            val sb = StringBuffer()
            val maxIdx =
                if (keywordHistory!!.size > 10) 10 else keywordHistory!!.size
            var i = 0
            while (i < maxIdx) {
                val idx = i++
                if (sb.length == 0) sb.append(keywordHistory!![idx]) else sb.append(",")
                    .append(keywordHistory!![idx])
            }
            // With ten saved entries, adding a new one makes eleven. The first ten are written,
            // then the eleventh is dropped, so the list returns to ten.
            if (keywordHistory!!.size > 10) keywordHistory!!.removeAt(keywordHistory!!.size - 1)
            val result = sb.toString()
            val prefs = PreferenceUtil.getPreferences(context)
            val editor = prefs.edit()
            editor.putString("keyword_history", if (result == null) "" else result)
            editor.apply()
        }
    }

    @JvmField val store = StateStore()
    fun addKeywordHistory(context: Context?, keyword: String) = store.addKeywordHistory(context, keyword)
    fun removeKeywordHistory(context: Context?, data: String) = store.removeKeywordHistory(context, data)
    fun loadKeywordHistory(context: Context?) = store.loadKeywordHistory(context)

    var urlItems: ArrayList<UrlItem>? = ArrayList()

    var myMenuItem: MyMenuItem = MyMenuItem()

    var rightMenuItems: ArrayList<RightMenuItem> = ArrayList()

    var rightMenuInterests: ArrayList<RightMenuInterest>? = ArrayList()

    var hotKeywords: ArrayList<String> = ArrayList()

    var recommendedKeywords: ArrayList<String> = ArrayList()

    var simpleSocialItem: SimpleSocialItem = SimpleSocialItem()

    var updataData: UpdataData = UpdataData()

    var autoKeywords: ArrayList<AutoKeywordInfo> = ArrayList()

    /**
     * Starts empty until loadKeywordHistory reads the saved string, and is edited in place by the
     * add and remove methods.
     */
    var keywordHistory: ArrayList<String> = ArrayList()

    var keywordSuggestions: ArrayList<String> = ArrayList()

    // 특징 코드 매핑
    var featureCodes: MutableMap<String?, String> = LinkedHashMap()

    var appTitle: String = ""

    /** Share query (uitype, url, title, btnshare, gno) of the page whose share data came last. */
    var intentParam: String = ""

    var appVersionName: String = ""

    var shareContent: String = ""

    var shareShortUrl: String = ""

    var loginToken: String = ""

    var refreshToken: String = ""

    var pushToken: String = ""

    var memberType: String = ""

    var serverUrl: String = ""

    @JvmField var snsId: String = ""

    @JvmField var snsAccessToken: String = ""

    @JvmField var snsName: String = ""

    @JvmField var snsEmail: String = ""

    @JvmField var snsGender: String = ""

    @JvmField var snsEnc: String = ""

    var snsType: String = ""

    @JvmField var snsFacebookJson: String = ""

    @JvmField var snsBizToken: String = ""

    @JvmField var snsFacebookIds: String = ""

    var lastSearchTerm: String? = ""

    /**
     * Starts as "1" until setSelectedTab replaces it, and the setter also accepts null.
     */
    var selectedTab: String? = "1"

    var searchScope: String = ""

    var versionName: String = ""

    var defaultText: String = ""
}
