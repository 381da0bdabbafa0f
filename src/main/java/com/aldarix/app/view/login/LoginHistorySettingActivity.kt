/*
 * Shows the saved login history and lets the user delete entries from it. initView reads the JSON
 * list stored under login_history_list in preferences into mLoginHistoryList. bindView then hands
 * that list and deleteListener to the LoginHistoryView, and a confirmed delete updates both the
 * in-memory list and the stored JSON. bindView reads the lateinit list, so initView must run
 * before it.
 */
package com.aldarix.app.view.login

import android.app.Activity
import android.view.View
import androidx.databinding.ViewDataBinding
import app.base.BaseBindingActivity
import app.base.ConfirmDialogFragment
import app.databinding.LoginHistoryBaseBinding
import app.prefs.PreferenceUtil
import app.log.Logger2
import app.log.ScreenScaler
import app.login.LoginHistory.HistoryListType
import app.login.LoginHistory
import app.loginhistory.LoginHistoryInfo
import app.search.callback.SearchCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.aldarix.app.R

/**
 * 로그인 기록 설정 액티비티
 *
 */
class LoginHistorySettingActivity : BaseBindingActivity<ViewDataBinding>(), View.OnClickListener {

    override fun initView() {
        ScreenScaler.setTransparentStatusBar(this)
        val appContext = applicationContext

        // A missing key and an empty value both yield an empty string, which skips parsing and
        // leaves an empty list.
        val loginHistory = PreferenceUtil.getPreferences(appContext).getString("login_history_list", "") ?: ""
        var list: java.util.ArrayList<LoginHistoryInfo>? = null

        try {
            if (loginHistory.isNotEmpty()) {

                val type = HistoryListType().type
                list = Gson().fromJson(loginHistory, type)
            }
        } catch (e: JsonSyntaxException) {
            Logger2.getInstance().logException(e)
        }

        mLoginHistoryList = list ?: ArrayList()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_login_history_setting
    }

    override fun bindView(binding: ViewDataBinding) {
        val dataBinding = binding as LoginHistoryBaseBinding
        dataBinding.setClickListener(this)

        dataBinding.loginHistoryView.setListeners(mLoginHistoryList, deleteListener)
        this.binding = dataBinding
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ibLoginSettingBack -> finish()
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.none_in, R.anim.none_out)
    }

    private lateinit var binding: LoginHistoryBaseBinding

    private lateinit var mLoginHistoryList : ArrayList<LoginHistoryInfo>

    private val deleteListener = object: SearchCallback {
        override fun onResult(loginHistoryInfo: LoginHistoryInfo, isDelete: Boolean) {
            if (isDelete) {
                ConfirmDialogFragment.FACTORY.create()
                    .setMessage(getString(R.string.alert_delete_login_history))
                    .setConfirmListener(object : ConfirmDialogFragment.ConfirmListener {
                        override fun onConfirm() {
                            // Only the first entry matching both id and gubun is removed. Breaking
                            // right after remove stops the loop before the modified list is
                            // iterated again.
                            for (item in mLoginHistoryList) {
                                if (item.id == loginHistoryInfo.id && item.gubun == loginHistoryInfo.gubun) {
                                    mLoginHistoryList.remove(item)
                                    break
                                }
                            }
                            // binding is assigned at the end of bindView, so this check avoids
                            // touching it before then.
                            if (this@LoginHistorySettingActivity::binding.isInitialized) {
                                binding.loginHistoryView?.updateHistoryItems(mLoginHistoryList)
                            }

                            // The stored list is reloaded and filtered separately rather than
                            // serialized from mLoginHistoryList. Preferences are rewritten only
                            // when a stored entry matches.
                            val temp = LoginHistory.loadHistory(applicationContext)
                            for (item in temp) {
                                if (loginHistoryInfo.id == item.id && loginHistoryInfo.gubun == item.gubun) {
                                    temp.remove(item)
                                    val list = Gson().toJson(temp)
                                    PreferenceUtil.getPreferences(applicationContext)
                                        .edit()
                                        .putString("login_history_list", list ?: "")
                                        .apply()
                                    break
                                }
                            }
                            // RESULT_OK is set after every confirmed delete, whether or not a
                            // stored entry was found.
                            setResult(Activity.RESULT_OK)

                            // Removing the last entry closes the screen, since there is nothing
                            // left to show.
                            if (mLoginHistoryList.isEmpty()) {
                                finish()
                            }
                        }
                    })
                    .show(supportFragmentManager, "ConfirmDialogFragment")
            }
        }

    }

}
