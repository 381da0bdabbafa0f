/*
 * Handles clicks on the search option views, keyed by kind. Kind 0 closes the activity. Kind 1
 * either clears recent searches or, when auto-save is off, turns it on, stores it under the
 * "autosave" preference and refreshes the history and its views. Any other kind treats the clicked
 * view as a TextView and, depending on the stored preference, either asks for confirmation in a
 * non-cancelable dialog or enables auto-save and recolours the label.
 */
package app.search.listeners

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.MultiActionDialogClickListener
import app.log.Logger2
import app.search.history.SearchHistory
import com.aldarix.app.R
import com.aldarix.app.view.search.SearchAct
import app.prefs.PreferenceUtil

class SearchOptionClickListener(
    val activity: SearchAct,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> activity.finishWithAnim(-1)
            1 -> {
                // When auto-save is already on, this click clears the recent list; a failure is
                // only logged and the flag stays on.
                if (activity.autoSave) {
                    try {
                        activity.clearRecentSearches()
                    } catch (e1: Exception) {
                        Logger2.e(e1)
                    }
                } else {
                    activity.autoSave = true
                    val applicationContext = activity.applicationContext
                    val autoSave = activity.autoSave
                    val editor = PreferenceUtil.getPrefs(applicationContext).edit()
                    editor.putBoolean("autosave", autoSave)
                    editor.apply()
                    // The history is refreshed only after the preference is written, and
                    // SharedPreferences.apply makes the new value visible in memory at once even
                    // though the disk write is asynchronous.
                    SearchHistory.refresh(activity.applicationContext)
                    activity.updateAutoSaveLabel(activity.autoSave)
                    activity.refreshRecentViews()
                }
            }
            else -> {
                val textView = v as TextView
                val applicationContext = activity.applicationContext
                // The preference defaults to true when it has never been set, so a fresh install
                // takes the dialog path.
                if (PreferenceUtil.getPrefs(applicationContext).getBoolean("autosave", true)) {
                    try {
                        val string = activity.getString(R.string.autosave_txt_dialog)
                        val string1 = activity.getString(R.string.ok)
                        val string2 = activity.getString(R.string.cancel)
                        val positiveListener = MultiActionDialogClickListener(activity, textView, 1)
                        val negativeListener = SearchDialogClickListener(activity, 0)
                        AlertDialog.Builder(activity)
                            .setTitle(null)
                            .setCancelable(false)
                            .setMessage(string)
                            .setPositiveButton(string1, positiveListener)
                            .setNeutralButton(null, null)
                            .setNegativeButton(string2, negativeListener)
                            .show()
                    } catch (e1: Exception) {
                        Logger2.e(e1)
                    }
                } else {
                    val editor = PreferenceUtil.getPrefs(activity.applicationContext).edit()
                    editor.putBoolean("autosave", true)
                    editor.apply()
                    val string = activity.resources.getString(R.string.autosave_txt)
                    val builder = SpannableStringBuilder()
                    builder.append(string)
                    // The colour span starts at character 4 and runs to the end of the text, so
                    // the first four characters keep the default colour; flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#fffe8d4f")), 4, string.length, 33)
                    textView.text = builder
                }
            }
        }
    }
}
