/*
 * Routes callbacks from four libraries through one object: an RxJava Consumer, a LiveData
 * Observer, a Braze endpoint provider and a Play Services task Continuation. Only accept looks at
 * type; the other three methods ignore it and cast target to the one class they expect. accept
 * handles API results and errors for login, right menu, photo, settings and calendar-share
 * screens. onChanged turns each SearchViewModel.SearchAction into view changes on a
 * SearchResultFragment. GoSearchResult and SaveRecentKeyword share state through the search
 * field's tag, and GoSearchResult and SuccessAuto share it through viewModel.retryCount.
 */
package app.callbacks

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.CalendarContract
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.braze.IBrazeEndpointProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import androidx.lifecycle.Observer
import io.reactivex.functions.Consumer
import com.aldarix.app.R
import com.aldarix.app.data.CalendarInfo
import com.aldarix.app.data.CommonJson
import com.aldarix.app.data.RightMenuInterestInfo
import com.aldarix.app.view.login.LoginAct
import com.aldarix.app.view.setting.SettingAct
import com.aldarix.app.view.setting.SettingCompanyAct
import com.aldarix.app.view.setting.SettingNotificationAct
import com.aldarix.app.view.setting.SettingSimpleLoginAct
import com.aldarix.app.view.share.ShareCalendarAct
import app.config.UrlConfig
import app.databinding.ActPhotoView2Binding
import helper.AppHelper
import app.log.Logger2
import app.link.AppState
import app.menu2.RightMenuView
import app.net.errors.ErrorHelper
import app.search.SearchResultFragment
import app.search.SearchViewModel
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Shared callback object; which handler runs is selected by [type].
 */
class CallbackDispatcher(val target: Any, val type: Int) : IBrazeEndpointProvider, Continuation<Any?, Any?>, Consumer<Any?>, Observer<Any?> {
    /**
     * Each branch casts target and obj to the classes its type expects, and these casts sit
     * outside the try blocks, so a mismatch throws ClassCastException to the caller. Any type
     * other than 5, 6, 7, 9, 10 or 11, such as 8, falls to the else branch and is handled as a
     * calendar share.
     */
    override fun accept(obj: Any?) {
        when (type) {
            5 -> {
                val loginAct = target as LoginAct
                val throwable = obj as Throwable
                // The second argument names the endpoint whose call failed, so the error is
                // reported against that endpoint.
                ErrorHelper.sendApiError(throwable, "Regist_Check_Social.asp")
                with(loginAct.binding) {
                    footerLayout.visibility = View.GONE
                    // The footer is hidden before the throwable is handed to postToUi with both
                    // flags false.
                    loginAct.postToUi(throwable, false, false)
                }
                return
            }
            6 -> {
                val rightMenuView = target as RightMenuView
                val rightMenuInterestInfo = obj as RightMenuInterestInfo
                try {
                    // The login result is applied with code 14 before the interest menu is rebuilt
                    // and reset, so the menu reads the updated state; any exception in these three
                    // steps is logged rather than thrown.
                    AppHelper.handleLoginResult(rightMenuView.act, 14, rightMenuInterestInfo)
                    rightMenuView.updateInterestMenuLayout()
                    rightMenuView.resetMenu()
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                return
            }
            7 -> {
                val photoViewBinding = target as ActPhotoView2Binding
                val throwable = obj as Throwable
                ErrorHelper.sendApiError(throwable, "User_Photo/App_M_Photo_Del.asp")
                photoViewBinding.container.visibility = View.GONE
                return
            }
            9 -> {
                val settingAct = target as SettingAct
                val commonJson = obj as CommonJson
                try {
                    // Only an rc of exactly "1" is acted on; any other value, including null,
                    // leaves the screen unchanged.
                    if (commonJson.rc == "1") {
                        AppHelper.handleLoginResult(settingAct, 9, commonJson)
                        settingAct.init()
                        if (settingAct.hasPendingState) {
                            // The flag is cleared before the notification settings screen starts,
                            // so one pending request opens that screen once even if further
                            // successful results arrive.
                            settingAct.hasPendingState = false
                            settingAct.startActivityWithDefaults(SettingNotificationAct::class.java, null, -1)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                return
            }
            10 -> {
                val settingCompanyAct = target as SettingCompanyAct
                val commonJson = obj as CommonJson
                try {
                    if (commonJson.rc == "1") {
                        // Uses the same result code 9 as the SettingAct branch, then re-runs init
                        // so the screen shows the new state.
                        AppHelper.handleLoginResult(settingCompanyAct, 9, commonJson)
                        settingCompanyAct.init()
                    }
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                return
            }
            11 -> {
                val settingSimpleLoginAct = target as SettingSimpleLoginAct
                val throwable = obj as Throwable
                ErrorHelper.sendApiError(throwable, "social_connect_info.asp")
                // On error this row is hidden, so that part of the settings screen is not shown.
                settingSimpleLoginAct.binding.rowSixth.visibility = View.GONE
                return
            }
            else -> {
                val shareCalendarAct = target as ShareCalendarAct
                val calendarInfo = obj as CalendarInfo
                try {
                    val items = calendarInfo.items
                    // A null or empty list skips the calendar insert but still reaches finish.
                    if (!items.isNullOrEmpty()) {
                        val calendar = Calendar.getInstance()
                        // The first item's date must be an eight-digit year, month and day string;
                        // it parses to midnight of that day in the default time zone. A parse
                        // failure jumps to the outer catch, so finish is not called.
                        val time = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(items[0].date)
                        calendar.setTime(time)
                        val timeInMillis = calendar.getTimeInMillis()
                        val subject = items[0].subject
                        val desc: String? = items[0].desc
                        val addr: String? = items[0].addr
                        // The begin time is the moment of sharing, not the item's date; only the
                        // end time comes from the item's date.
                        val currentTimeMillis = System.currentTimeMillis()
                        val started = try {
                            val intent = Intent("android.intent.action.INSERT")
                            intent.setData(CalendarContract.Events.CONTENT_URI)
                            intent.putExtra("beginTime", currentTimeMillis)
                            // 12 hours after the start of the event date
                            intent.putExtra("endTime", timeInMillis + 43200000)
                            intent.putExtra("allDay", true)
                            intent.putExtra("title", subject)
                            intent.putExtra("description", desc)
                            intent.putExtra("eventLocation", addr)
                            // startActivity throws when no installed app handles the INSERT
                            // intent. That exception becomes false here, so the user sees a toast
                            // instead of a crash.
                            shareCalendarAct.startActivity(intent)
                            true
                        } catch (unused: Exception) {
                            false
                        }
                        if (!started) Toast.makeText(shareCalendarAct, shareCalendarAct.getString(R.string.toast_shareCalendar_failed1), Toast.LENGTH_LONG).show()
                    }
                    // The share screen closes after a successful insert, after the failure toast
                    // and when there are no items.
                    shareCalendarAct.finish()
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                return
            }
        }
    }

    /**
     * target must be a String for this callback: the custom endpoint whose scheme and authority
     * replace those of Braze's default endpoint.
     */
    override fun getApiEndpoint(brazeEndpoint: Uri): Uri {
        // A full URL supplies both a scheme and an authority, so both are swapped in and Braze's
        // path and query are kept. A bare host string parses with no scheme, so only the authority
        // is replaced and Braze's own scheme stays.
        val endpoint = target as String
        val custom = Uri.parse(endpoint)
        val builder = brazeEndpoint.buildUpon()
        if (custom.scheme != null && custom.encodedAuthority != null) {
            builder.scheme(custom.scheme).encodedAuthority(custom.encodedAuthority)
        } else {
            builder.encodedAuthority(endpoint)
        }
        return builder.build()
    }

    /**
     * target must be a SearchResultFragment. A null action, or one matching no branch, changes
     * nothing.
     */
    override fun onChanged(obj: Any?) {
        val searchResultFragment = target as SearchResultFragment
        val sqAction = obj as SearchViewModel.SearchAction?
        Logger2.instance.debug("observeData SearchResult Fragment : " + sqAction)
        val binding = searchResultFragment.binding
        when (sqAction) {
            is SearchViewModel.SearchAction.SuccessAuto -> {
                val searchResultFragmentAdapter = searchResultFragment.adapter
                val list = sqAction.autoSearchList
                val searchText = sqAction.keyword
                try {
                    // The highlight keyword is set before rows are inserted, so the new rows bind
                    // with it.
                    searchResultFragmentAdapter.highlightQuery = searchText
                    val itemCount = searchResultFragmentAdapter.items.size
                    // Old rows are removed and announced before the new ones are inserted. For
                    // example, with 5 old rows and 3 new ones the adapter gets remove(0, 5) and
                    // then insert(0, 3).
                    if (itemCount > 0) {
                        searchResultFragmentAdapter.items.clear()
                        searchResultFragmentAdapter.notifyItemRangeRemoved(0, itemCount)
                    }
                    searchResultFragmentAdapter.items.addAll(list)
                    searchResultFragmentAdapter.notifyItemRangeInserted(0, list.size)
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                }
                // A non-empty list shows the list alone. An empty list before any GoSearchResult
                // (retryCount 0) hides the list, web view and search bar. An empty list after a
                // search returns to the web view and search bar.
                if (sqAction.autoSearchList.isNotEmpty()) {
                    binding.resultList.setVisibility(View.VISIBLE)
                    binding.webView.setVisibility(View.GONE)
                    binding.searchBarLayout.setVisibility(View.GONE)
                    return
                } else if (searchResultFragment.viewModel.retryCount == 0) {
                    binding.webView.setVisibility(View.GONE)
                    binding.resultList.setVisibility(View.GONE)
                    binding.searchBarLayout.setVisibility(View.GONE)
                    return
                } else {
                    binding.webView.setVisibility(View.VISIBLE)
                    binding.resultList.setVisibility(View.GONE)
                    binding.searchBarLayout.setVisibility(View.VISIBLE)
                    return
                }
            }
            is SearchViewModel.SearchAction.WebViewSize -> {
                // Uses the root layout's height once it is laid out; otherwise it falls back to
                // the screen height from system display metrics, and to 0 if that lookup fails.
                val height: Int = if (binding.rootLayout.getHeight() > 0) binding.rootLayout.getHeight() else try {
                    Resources.getSystem().displayMetrics
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }?.heightPixels ?: 0
                val layoutParams = binding.webView.getLayoutParams() as ConstraintLayout.LayoutParams
                val applicationContext = searchResultFragment.requireContext()
                var f = 0.0f
                try {
                    // Converts 60 dp to pixels. For example, a densityDpi of 480 gives 480 / 160 ×
                    // 60 = 180 px. If the lookup fails, no space is reserved.
                    f = (applicationContext.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) * 60
                } catch (e: Exception) {
                }
                // The web view fills the root height minus that 60 dp strip and takes the root's
                // width, which is 0 if the root has not been laid out yet.
                layoutParams.height = height - f.toInt()
                layoutParams.width = binding.rootLayout.getWidth()
                binding.webView.setLayoutParams(layoutParams)
                return
            }
            is SearchViewModel.SearchAction.GoSearchResult -> {
                binding.searchBarLayout.setVisibility(View.GONE)
                binding.resultList.setVisibility(View.GONE)
                searchResultFragment.clearAndFocusSearch(binding.searchEdit)
                binding.searchEdit.setText(sqAction.keyword)
                // The feature code is kept on the field so that a later SaveRecentKeyword can
                // store it with the keyword.
                binding.searchEdit.setTag(sqAction.featureCode)
                // A non-empty queryString is appended to searchUrl exactly as given, with no
                // encoding and no separator added here.
                if (sqAction.queryString.length > 0) {
                    val resultUrl = StringBuilder()
                    resultUrl.append(UrlConfig.searchUrl)
                    resultUrl.append(sqAction.queryString)
                    binding.webView.loadUrl(resultUrl.toString())
                } else {
                    var loaded = false
                    val url = binding.webView.getUrl()
                    if (url != null) {
                        val currentUri: Uri? = Uri.parse(url)
                        val path = currentUri?.path ?: ""
                        val searchUrl = UrlConfig.searchUrl
                        val basePath = Uri.parse(searchUrl)?.path ?: ""
                        // Already on the search result page: keep its extra query parameters
                        if (path.length > 0 && basePath.length > 0 && path.startsWith(basePath, true)) {
                            // The query is rebuilt with keyword and featureCode first, then every
                            // other current parameter except keyword, featureCode, pageSize,
                            // pageNo and custom, compared without case. appendQueryParameter
                            // encodes each value. getQueryParameter returns only the first value
                            // of a repeated name, and each name appears once in the set.
                            val keyword: String = sqAction.keyword
                            val featureCode: String = sqAction.featureCode
                            val queryUri = Uri.parse(url)
                            val queryParameterNames: Set<String> = queryUri.queryParameterNames
                            val builder: Uri.Builder = Uri.parse(url).buildUpon()
                            builder.clearQuery()
                            builder.appendQueryParameter("keyword", keyword)
                            builder.appendQueryParameter("featureCode", featureCode)
                            for (queryParameterName in queryParameterNames) {
                                val lowerCase = queryParameterName.lowercase(Locale.ROOT)
                                if (!lowerCase.equals("keyword") && !lowerCase.equals("featurecode") && !lowerCase.equals("pagesize") && !lowerCase.equals("pageno") && !lowerCase.equals("custom")) {
                                    builder.appendQueryParameter(queryParameterName, queryUri.getQueryParameter(queryParameterName))
                                }
                            }
                            binding.webView.loadUrl(builder.build().toString())
                        } else {
                            // The web view is on another page, so a fresh query is built. Only the
                            // keyword is URL-encoded and featureCode is appended as is. Because
                            // "keyword=" follows searchUrl directly, searchUrl must already end
                            // where a query parameter can begin.
                            val query = StringBuilder()
                            query.append("keyword=")
                            query.append(URLEncoder.encode(sqAction.keyword, "UTF-8"))
                            query.append("&featureCode=")
                            query.append(sqAction.featureCode)
                            val fullUrl = StringBuilder()
                            fullUrl.append(searchUrl)
                            fullUrl.append(query.toString())
                            binding.webView.loadUrl(fullUrl.toString())
                        }
                        // Both branches above count as loaded, so the fallback below runs only
                        // when the web view has no current URL.
                        loaded = true
                    }
                    if (!loaded) {
                        // Builds the same URL as the other-page branch above.
                        val encodedQuery = StringBuilder()
                        encodedQuery.append("keyword=")
                        encodedQuery.append(URLEncoder.encode(sqAction.keyword, "UTF-8"))
                        encodedQuery.append("&featureCode=")
                        encodedQuery.append(sqAction.featureCode)
                        val fallbackUrl = StringBuilder()
                        fallbackUrl.append(UrlConfig.searchUrl)
                        fallbackUrl.append(encodedQuery.toString())
                        binding.webView.loadUrl(fallbackUrl.toString())
                    }
                }
                // Incremented on every GoSearchResult, whichever way the URL was built.
                // SuccessAuto reads it to tell whether a search has happened yet.
                searchResultFragment.viewModel.retryCount++
                return
            }
            is SearchViewModel.SearchAction.LoadFullUrl -> {
                // Unlike GoSearchResult, this branch leaves the field's tag and retryCount
                // untouched, so a feature code from an earlier search stays on the field.
                binding.searchBarLayout.setVisibility(View.GONE)
                binding.resultList.setVisibility(View.GONE)
                searchResultFragment.clearAndFocusSearch(binding.searchEdit)
                binding.searchEdit.setText(sqAction.keyword)
                binding.webView.loadUrl(sqAction.fullUrl)
                return
            }
            is SearchViewModel.SearchAction.HideKeyboard -> {
                try {
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE. A null service
                    // is turned into an exception that the catch logs, so the keyboard stays as it
                    // is.
                    val systemService = searchResultFragment.requireContext().getSystemService("input_method")
                    if (systemService != null) {
                        (systemService as InputMethodManager).hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
                        return
                    }
                    throw NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    return
                }
            }
            is SearchViewModel.SearchAction.ShowKeyboard -> {
                try {
                    // Focus is requested first because the input method shows the keyboard only
                    // for a focused view.
                    binding.searchEdit.requestFocus()
                    val systemService = searchResultFragment.requireContext().getSystemService("input_method")
                    if (systemService != null) {
                        (systemService as InputMethodManager).showSoftInput(binding.searchEdit, 0)
                        return
                    }
                    throw NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    return
                }
            }
            is SearchViewModel.SearchAction.EmptyInputBox -> {
                try {
                    // Only the text is cleared and the web view hidden; the feature-code tag on
                    // the field is kept.
                    binding.searchEdit.setText("")
                    binding.webView.setVisibility(View.GONE)
                    return
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    return
                }
            }
            is SearchViewModel.SearchAction.EndLoading -> {
                // Hides the loading layout that StartLoading showed and brings the web view to the
                // front.
                binding.resultLayout.setVisibility(View.GONE)
                binding.resultList.setVisibility(View.GONE)
                binding.webView.setVisibility(View.VISIBLE)
                binding.searchBarLayout.setVisibility(View.GONE)
                return
            }
            is SearchViewModel.SearchAction.StartLoading -> {
                binding.resultLayout.setVisibility(View.VISIBLE)
                return
            }
            is SearchViewModel.SearchAction.SaveRecentKeyword -> {
                try {
                    // Trims the input and collapses each run of whitespace to one space, so "  a
                    // b " is saved as "a b". Input that is empty after trimming saves nothing.
                    val input = binding.searchEdit.getText().trim().toString()
                    val whitespace = Pattern.compile("\\s+")
                    val keyword = whitespace.matcher(input).replaceAll(" ")
                    if (keyword.length > 0) {
                        val context = searchResultFragment.requireContext()
                        AppState.addKeywordHistory(context, keyword)
                        val tag = binding.searchEdit.getTag()
                        // The tag holds the featureCode set by GoSearchResult. It is cleared after
                        // saving so it is stored for this keyword only. When it is blank, any code already kept for this keyword in AppState.featureCodes is
                        // dropped.
                        if (tag != null) {
                            val featureCode = tag.toString()
                            if (!featureCode.isBlank()) {
                                val featureContext = searchResultFragment.requireContext()
                                AppState.store.putFeatureCode(featureContext, keyword, featureCode)
                                // Only a non-blank code clears the tag; a blank tag stays on the
                                // field. A null tag leaves AppState.featureCodes unchanged.
                                binding.searchEdit.setTag(null)
                            } else if (AppState.featureCodes.containsKey(keyword)) {
                                AppState.featureCodes.remove(keyword)
                            }
                        }
                    }
                    return
                } catch (e: Exception) {
                    Logger2.instance.logException(e)
                    return
                }
            }
            is SearchViewModel.SearchAction.RunScript -> {
                // Runs the script through a javascript: URL with a semicolon appended, so "f()"
                // becomes "javascript:f();". The script text is used without escaping.
                val script = StringBuilder()
                script.append("javascript:")
                script.append(sqAction.script)
                script.append(';')
                binding.webView.loadUrl(script.toString())
            }
            else -> {}
        }
    }

    /**
     * Continuation of a Remote Config activation: target is the FirebaseRemoteConfig. Reports
     * whether the activation task succeeded.
     */
    override fun then(task: Task<Any?>): Any? {
        // Returns a Boolean rather than the task's result, so the next continuation receives true
        // or false. Because the result is never read, a failed task does not throw here.
        return task.isSuccessful
    }
}
