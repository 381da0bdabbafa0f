/*
 * Search screen view model that turns user input and network results into observable events. Three
 * channels carry them: fragmentEvents names the fragment to show, actionEvents delivers one-shot
 * UI commands, and resultState holds the latest fetched data. Requests for notices,
 * recommendations and autocomplete run in viewModelScope coroutines. Any exception is logged and
 * dropped, so a failed call posts nothing. Each request sends searchType, so it should be set
 * before the fetch methods run. Autocomplete responses are kept per keyword as JSON in a bounded
 * map and parsed back on reuse.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.SingleLiveEvent
import app.search.history.SearchHistory
import app.link.LoginStore
import app.log.Logger2
import app.remote.ApiManager
import app.remote.deleteNewSearchConditionNotice
import app.remote.requestNewSearchConditionNotice
import com.google.gson.Gson
import com.aldarix.app.data.AutoCompleteWordData
import com.aldarix.app.data.ConditionItemData
import com.aldarix.app.data.RecommendWord
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray

class SearchViewModel : ViewModel() {

    /**
     * Starts with the home tag, so the first observer shows the home fragment before any call to
     * changeFragment.
     */
    var fragmentEvents = MutableLiveData<SearchAction>(SearchAction.Show("SearchHomeFragment"))
    var actionEvents = SingleLiveEvent<SearchAction>()
    var resultState = MutableLiveData<SearchAction>()
    var searchType : String = ""
    var lastQuery : String? = null
    var lastKeyword : String? = null
    var isBusy = false

    var pendingFlag = false
    var retryCount = 0

    private val historyLimit = 50  // max cached autocomplete responses
    /**
     * The constructor argument is only the initial capacity; the size bound comes from
     * removeEldestEntry. Entries stay in insertion order, so adding a 51st keyword drops the one
     * inserted first, and reading an entry does not move it.
     */
    private var recentCache = object : LinkedHashMap<String, String>(historyLimit) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > historyLimit
        }
    }

    //region sealed class SearchAction

    sealed class SearchAction {
        data class ShowKeyboard(val s: String = ""): SearchAction()
        data class HideKeyboard(val s: String = ""): SearchAction()
        data class EmptyInputBox(val s: String = ""): SearchAction()
        data class SaveRecentKeyword(val s: String = ""): SearchAction()
        data class WebViewSize(val s: String = ""): SearchAction()

        data class LoadFullUrl(val keyword: String, val fullUrl:String): SearchAction()
        data class GoSearchResult(val keyword: String, val queryString: String, val featureCode: String): SearchAction()

        data class Show(val tag: String): SearchAction()

        data class SuccessRecommend(val data: ArrayList<RecommendWord>) : SearchAction()
        data class SuccessAuto(
            val autoSearchList: ArrayList<AutoCompleteWordData>,
            val keyword: String
        ): SearchAction()

        data class SuccessRecent(val data: ArrayList<String>): SearchAction()
        data class SuccessNotice(val data: ArrayList<ConditionItemData>): SearchAction()
        data class RebaseHomeLayoutWhenLogin(val name: String) : SearchAction()
        data class StartLoading(val s: String = ""): SearchAction()
        data class EndLoading(val s: String = ""): SearchAction()
        data class RunScript(val script: String): SearchAction()

    }

    //endregion sealed class SearchAction

    fun postAction(action : SearchAction){
        // Both post methods assign a LiveData value, which must happen on the main thread. The
        // coroutines here run on viewModelScope's main dispatcher.
        actionEvents.value = action
    }

    fun postState(action: SearchAction){
        resultState.value = action
    }

    fun postRecentSearches(){
        val searchList = SearchHistory.recentSearchList
        postState(SearchAction.SuccessRecent(searchList))
    }

    fun changeFragment(tag: String = "SearchResultFragment") : Job{
        return viewModelScope.launch {
            try {
                fragmentEvents.value = SearchAction.Show(tag)
            }catch (e: Exception){
                Logger2.instance.logException(e)
            }
        }
    }

    fun deleteNotice(conditionSeq : String?, conditionNo : String) : Job{
        return viewModelScope.launch {
            try {
                // A null sequence is sent as an empty string. The list is requested again only
                // after the delete returns, so the posted notices reflect the removal.
                // Recommendations are then refreshed in a separate job that is not awaited.
                deleteNewSearchConditionNotice(conditionSeq ?: "", searchType, conditionNo)
                val result = requestNewSearchConditionNotice(searchType)
                postState(SearchAction.SuccessNotice(result))	//등록된 검색 조건 리스트
                fetchRecommend()
            }catch (e:Exception){
                Logger2.instance.logException(e)
            }
        }
    }

    fun fetchConditionNotice(): Job{
        return viewModelScope.launch {
            try {
                // only logged-in users of type "M"
                if (!LoginStore.loginInfo.isLogin || LoginStore.loginInfo.type != "M") return@launch
                val result = requestNewSearchConditionNotice(searchType)
                postState(SearchAction.SuccessNotice(result))	//등록된 검색 조건 리스트
            }catch (e:Exception){
                Logger2.instance.logException(e)
            }
        }
    }

    fun fetchRecommend(): Job {
        return viewModelScope.launch {
            try {
                // Uses the first two recent keywords when more than two exist, otherwise all of
                // them. The list's string form is flattened to a comma list: ["a b", "c", "d"]
                // becomes "[a b, c]" and then "a b,c". Brackets or ", " inside a keyword are
                // changed by the same replacements.
                val keyword = SearchHistory.recentSearchList.toString()
                var words = keyword
                if (SearchHistory.recentSearchList.size>2){
                    val substring = SearchHistory.recentSearchList.subList(0,2)
                    words = substring.toString()
                }

                val parsedWords = words.replace("[","").replace("]","")
                    .replace(", ",",")

                val result = ApiManager.requestNewSearchRecommendWord(searchType, parsedWords)
                postState(SearchAction.SuccessRecommend(result))
            }catch (e:Exception){
                Logger2.instance.logException(e)
            }
        }
    }

    /**
     * Method that sends the used keyword and filter conditions to the Fragment that displays the search results
     * @param keyword Search keywords entered by user
     * @param queryString Filter Condition
     * @param featureCode Access source code
     */
    fun goSearchResult(keyword: String, queryString: String = "", featureCode: String = "") {
        postAction(SearchAction.GoSearchResult(keyword, queryString, featureCode))
    }

    fun hideKeyboard(){
        postAction(SearchAction.HideKeyboard())
    }

    /**
     * A method that works when you enter an input
     */
    fun inputAction(keyword: String) : Job{
        return viewModelScope.launch {
            try {
                var parsedList = ArrayList<AutoCompleteWordData>()

                // use cached response.
                if (!(recentCache.size <= 1 || !(recentCache.containsKey(keyword)))) {
                    val jsonArray = JSONArray(recentCache[keyword])
                    for (i in 0 until jsonArray.length()) {
                        parsedList.add(
                            Gson().fromJson(
                                jsonArray.getString(i),
                                AutoCompleteWordData::class.java
                            )
                        )
                    }
                } else {
                    // use API response
                    val data = ApiManager.requestNewSearchAutoComplete(keyword, searchType)
                    val companyAutocomplete = data.companyList
                    val jobAutocomplete = data.keywordList

                    // When companies exist, an empty item is appended after them and the whole
                    // block goes in front of the keyword list: companies [A, B] and keywords [x]
                    // give [A, B, empty, x].
                    if (companyAutocomplete.isNotEmpty()) {
                        companyAutocomplete.add(AutoCompleteWordData())
                        jobAutocomplete.addAll(0, companyAutocomplete)
                    }

                    parsedList = jobAutocomplete

                    // Empty results are not cached, so the same keyword is requested again next
                    // time.
                    if (parsedList.isNotEmpty()) {
                        recentCache[keyword] = Gson().toJson(parsedList)
                    }
                }
                // Carries the keyword with the list, whether the list came from the cache or the
                // API.
                postAction(SearchAction.SuccessAuto(parsedList, keyword))
            }catch (e:Exception){
                Logger2.instance.logException(e)
            }
        }

    }
}
