/*
 * Holds the main screen's state: login flags fixed once at construction, a menu URL list, the tab
 * pager adapter and pager, and LiveData for a bottom sheet and an alarm count. The init block
 * reads LoginStore so the login observables hold values before any view binds to them. setupPager
 * must run with the activity before the adapter, pager and activity fields are filled.
 * buildUrlItems works on its own, while sendSearchRequest and fetchDeadlineAlarmData run their
 * requests asynchronously through RxJava and a coroutine.
 */
package com.aldarix.app.view.main.viewmodel

import android.content.Context
import android.view.animation.Animation
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import app.announce.ui.TabPagerAdapter
import app.base.BaseAct
import app.link.LoginStore
import app.log.Logger2
import app.remote.ApiManager
import app.main.tab.MainTabFragment
import app.config.DefaultUrls
import app.viewmodel.BaseViewModel
import com.aldarix.app.data.BtmSht
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.UrlItem
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.main.custom.JKSwipePager
import java.net.URLEncoder
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    var activity: MainAct? = null
    var showAnimation: Animation? = null
    var hideAnimation: Animation? = null
    val fragmentAdapterData: ObservableField<TabPagerAdapter> = ObservableField()
    val pagerData: ObservableField<JKSwipePager> = ObservableField()
    val messageData: ObservableField<String> = ObservableField()
    val loginCheckData: ObservableField<Boolean> = ObservableField()
    val loginStatusData: ObservableField<Boolean> = ObservableField(false)
    /**
     * Reused and rebuilt by every buildUrlItems call, so callers holding the returned list see it
     * change on the next call.
     */
    var menuItems: ArrayList<UrlItem> = ArrayList()
    val bottomSheetData: MutableLiveData<BtmSht?> = MutableLiveData()
    val alarmCount: MutableLiveData<String> = MutableLiveData()
    var pairMap: HashMap<Int, Pair<String, String>> = HashMap()

    init {
        messageData.set("")
        val isLogin: Boolean
        // A login counts here only when the stored type is not "M"; type "M" members end with
        // loginStatusData false and loginCheckData true, the two flags always being opposites
        // after init.
        if (LoginStore.loginInfo.isLogin && LoginStore.loginInfo.type != "M") {
            isLogin = true
            loginCheckData.set(false)
        } else {
            isLogin = false
            loginCheckData.set(true)
        }
        loginStatusData.set(isLogin)
    }

    /**
     * 기본 URL 목록을 만들고, 로그인한 경력 회원이면 회원 속성에 맞는 항목으로 교체함
     */
    fun buildUrlItems(): List<UrlItem> {
        val loginInfo: LoginInfo = LoginStore.loginInfo
        // Clearing first makes each call start from the defaults, so replacements from an earlier
        // call never linger.
        menuItems.clear()
        menuItems.addAll(DefaultUrls.defaultItems)
        if (loginInfo.isLogin && loginInfo.isCareer()) {
            val careerItems = DefaultUrls.careerItems
            if (careerItems != null) {
                for (item in careerItems) {
                    // Only items whose memProperty equals the member's mem_property replace a
                    // slot; idx is one-based, so an item with idx 3 overwrites menuItems[2].
                    if (item.memProperty == loginInfo.mem_property) {
                        try {
                            menuItems.set(item.idx!!.toInt() - 1, item)
                        } catch (e: Exception) {
                            return DefaultUrls.defaultItems
                        }
                    }
                }
            }
        }
        return menuItems
    }

    /**
     * 검색어를 인코딩해서 서버로 전송
     */
    fun sendSearchRequest(act: BaseAct, keyword: String?) {
        // A null keyword sends nothing; otherwise the keyword is percent-encoded as UTF-8 before
        // it goes into the request.
        if (keyword != null) {
            try {
                // Registered through addDisposable; the success value is discarded and only errors
                // are logged.
                addDisposable(
                    ApiManager.requestParsingErrorLog(
                        act.applicationContext,
                        URLEncoder.encode(keyword, "UTF-8")
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .subscribe({ }, { Logger2.logException(it) })
                )
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    fun setupPager(act: MainAct, jkSwipePager: JKSwipePager) {
        try {
            act.fragmentAdapter = TabPagerAdapter(act.supportFragmentManager)

            // Find restored MainTabFragments and add them in the correct order
            val oldFragments = arrayOfNulls<MainTabFragment>(6)
            // Restored MainTabFragments go into six slots by tabIndex, so the adapter receives
            // them in index order whatever order the fragment manager lists them; a tabIndex
            // outside 0..5 throws into the catch below.
            for (f in act.supportFragmentManager.fragments) {
                if (f is MainTabFragment) {
                    (f as MainTabFragment?)?.tabIndex?.let { idx ->
                        oldFragments[idx] = f
                    }
                }
            }
            for (f in oldFragments) {
                if (f != null) {
                    act.fragmentAdapter.addFragment(f, f.tabName, f.tabIndex)
                }
            }

            // Set activity reference
            for (i in 0 until act.fragmentAdapter.count) {
                // Every adapter position must hold a fragment, because requireNonNull throws on
                // null and skips the rest of setup.
                Objects.requireNonNull<MainTabFragment>(act.fragmentAdapter.getFragment(i))
                    .mainAct = act
            }
            // These assignments come last, so when any earlier step throws, activity and both
            // observable fields keep their previous values.
            activity = act
            fragmentAdapterData.set(act.fragmentAdapter)
            pagerData.set(jkSwipePager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the launched Job so the caller can cancel or wait on it; viewModelScope also cancels
     * it when the view model is cleared.
     */
    fun fetchDeadlineAlarmData(context: Context?): Job {
        return viewModelScope.launch {
            if (context == null) return@launch
            try {
                // Only logged-in members of type "M" request the popup data; everyone else
                // finishes without touching bottomSheetData.
                if (!LoginStore.loginInfo.isLogin || LoginStore.loginInfo.type != "M") return@launch
                val btmSht = ApiManager.requestDeadLineAlarmPopupData(context)
                // postValue may be called from any thread and delivers on the main thread; a null
                // bottomSheet is posted as is.
                bottomSheetData.postValue(btmSht.bottomSheet)
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }
}
