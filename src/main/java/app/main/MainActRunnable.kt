/*
 * Runs one of three main-screen tasks, chosen by kind. Kind 0 reloads each fragment's WebView.
 * Kind 1 shows or hides the fifth icon, opposite to the split bar's visibility. Any other kind
 * compares dotted version strings from AppState.updataData with a fixed current version, then
 * either opens UpdateDialog or calls continueWithoutUpgrade. Versions become base-1000 integers,
 * which give a forced (1) or optional (2) upgrade. The optional prompt is held back by a date kept
 * in default shared preferences under upgrade_popup_date.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import app.link.AppState
import app.log.Logger2
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.main.dialog.UpdateDialog
import java.util.Calendar

class MainActRunnable(
        val activity: MainAct,
        val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val mainAct: MainAct = activity
                try {
                    Logger2.info("reload_all")
                    // getCount bounds the loop, and a fragment with a null webView is skipped. An
                    // exception stops the remaining reloads and is only logged.
                    val mMaxSize: Int = mainAct.fragmentAdapter.getCount()
                    for (i in 0 until mMaxSize) {
                        val viewItem = mainAct.fragmentAdapter.getFragment(i)
                        val webView: WebView? = viewItem.webView
                        webView?.reload()
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }

            1 -> {
                val mainAct: MainAct = activity
                val splitbar: View? = mainAct.moveSplitbar
                // Without a split bar nothing changes.
                if (splitbar == null) return
                val visibility: Int = splitbar.visibility
                val icon: ImageView = mainAct.binding.iconFifth
                // A visible split bar hides the icon; an INVISIBLE or GONE split bar shows it.
                if (visibility == View.VISIBLE) {
                    icon.visibility = View.GONE
                } else {
                    icon.visibility = View.VISIBLE
                }
            }

            else -> {
                val mainAct: MainAct = activity
                Logger2.info("check_upgrade")
                val upVer: String? = AppState.updataData.upversion
                val ver: String? = AppState.updataData.version
                var curver: String? = null
                var nUpgrade: Int = 0
                Logger2.info("needUpgrade")
                try {
                    curver = "3.7.4"
                } catch (e: Exception) {
                    // nothing
                }
                // upversion feeds the minimum version and version the latest one. The !! throws if
                // either is null, and nothing here catches that. dropLastWhile drops trailing
                // empty parts, so "3.7." splits to 3 and 7.
                val ver_a: Array<String> = upVer!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ver_b: Array<String> = ver!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var nMinVersion: Int = 0
                var curVersion: Int = 0
                var myVersion: Int = 0
                val curver_array: Array<String> = curver!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // each dotted part takes three decimal digits, e.g. 3.7.4 -> 3007004
                try {
                    var iterator: Iterator<String> = ver_a.iterator()
                    while (iterator.hasNext()) {
                        // Example: 3.7.0 gives ((0*1000+3)*1000+7)*1000+0 = 3007000. Fewer parts
                        // give smaller numbers, so 3.7 (3007) ranks below 3.0.1 (3000001). A part
                        // of 1000 or more spills into the next one, and four parts can pass the
                        // Int range.
                        nMinVersion = nMinVersion * 1000 + iterator.next().toInt()
                    }
                    iterator = curver_array.iterator()
                    while (iterator.hasNext()) {
                        myVersion = myVersion * 1000 + iterator.next().toInt()
                    }
                    iterator = ver_b.iterator()
                    while (iterator.hasNext()) {
                        curVersion = curVersion * 1000 + iterator.next().toInt()
                    }
                } catch (e: Exception) {
                    // an unparsable part stops parsing; versions not reached stay 0
                }
                Logger2.info("myVersion=$myVersion")
                Logger2.info("nMinVersion=$nMinVersion")
                Logger2.info("curVersion=$curVersion")
                // Example: myVersion 3007004 against nMinVersion 3008000 gives 1. Against
                // nMinVersion 3000000 and curVersion 3007005 it gives 2. Equal or newer gives 0
                // and skips the dialog.
                if (myVersion < nMinVersion) {
                    nUpgrade = 1
                } else if (myVersion < curVersion) {
                    nUpgrade = 2
                }
                when (nUpgrade) {
                    1 -> {
                        // below the minimum version: always shown
                    }

                    2 -> {
                        val context: Context = mainAct.applicationContext
                        // A missing entry reads as 0, which decodes to year 0. That is far in the
                        // past, so the prompt shows.
                        val savedDate: Int = PreferenceManager.getDefaultSharedPreferences(context).getInt("upgrade_popup_date", 0)
                        val today: Calendar = Calendar.getInstance()
                        val savePoint: Calendar = Calendar.getInstance()
                        // stored as yyyyMMdd with a 1-based month
                        val todayDate: Int = (today.get(Calendar.YEAR) * 10000) + ((today.get(Calendar.MONTH) + 1) * 100) + today.get(Calendar.DATE)
                        val saveYear: Int = savedDate / 10000
                        val saveMonth: Int = savedDate % 10000 / 100
                        val saveDay: Int = savedDate % 100
                        // set keeps the time of day from getInstance; months are 0-based, hence
                        // the -1.
                        savePoint[saveYear, saveMonth - 1] = saveDay
                        // savePoint is made just after today, so for a saved day D the check
                        // blocks the prompt on D through D+2. The prompt shows again from D+3.
                        savePoint.add(Calendar.DATE, 2)
                        if (!today.after(savePoint)) {
                            mainAct.continueWithoutUpgrade()
                            return
                        }
                        val prefsContext: Context = mainAct.applicationContext
                        val editeSavedate: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(prefsContext).edit()
                        // Today is recorded before the dialog starts, so the next optional prompt
                        // waits even if starting the dialog fails.
                        editeSavedate.putInt("upgrade_popup_date", todayDate)
                        editeSavedate.apply()
                    }

                    else -> {
                        mainAct.continueWithoutUpgrade()
                        return
                    }
                }
                try {
                    val intent: Intent = Intent(mainAct, UpdateDialog::class.java)
                    // Forced upgrades show ucomment and optional ones show vcomment. nUpgrade goes
                    // along so the dialog can tell them apart, and 2071 is the request code passed
                    // to startActivityForResult.
                    val upmsg: String? = if (nUpgrade == 1) AppState.updataData.ucomment else AppState.updataData.vcomment
                    intent.putExtra("msg", upmsg)
                    intent.putExtra("nUpgrade", nUpgrade)
                    mainAct.startActivityForResult(intent, 2071)
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
        }
    }

}
