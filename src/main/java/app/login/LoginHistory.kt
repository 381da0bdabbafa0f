/*
 * Keeps a login history as one Gson-serialized JSON array stored in shared preferences under
 * "login_history_list". Each operation loads the whole list through loadHistory, changes it in
 * memory, and writes the whole array back with apply, so the disk write happens asynchronously.
 * Entries are matched by id, by gubun, or by both, and saveEntry keeps the newest entry first.
 */
package app.login

import android.content.Context
import android.content.SharedPreferences
import app.log.Logger2
import app.loginhistory.LoginHistoryInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.prefs.PreferenceUtil

object LoginHistory {

    /**
     * Subclassing TypeToken captures the full generic type, so Gson builds LoginHistoryInfo
     * elements instead of untyped maps.
     */
    class HistoryListType : TypeToken<ArrayList<LoginHistoryInfo>>()

    /**
     * Returns a fresh mutable list that callers edit and save back. A missing key, an empty
     * string, a JSON null, or malformed JSON (which is logged) all give an empty list.
     */
    fun loadHistory(context: Context): ArrayList<LoginHistoryInfo> {

        val sp = PreferenceUtil.getSharedPreferences(context)

        val json = sp.getString("login_history_list", "") ?: ""

        try {
            if(json.isNotEmpty()) {
                val gson = Gson()
                val type = HistoryListType().type
                val list: ArrayList<LoginHistoryInfo>? = gson.fromJson(json, type)
                if(list != null) {
                    return list
                }
            }
        } catch (e: JsonSyntaxException) {
            Logger2.instance.logException(e)
        }

        return ArrayList()
    }

    fun removeMatching(context: Context, id: String, gubuns: String) {

        var removed = false

        val list = loadHistory(context)

        val itr = list.iterator()
        while(itr.hasNext()) {
            val info = itr.next()

            // The in check on a String is a substring test, so gubun "A" matches a gubuns value of
            // "AB". An empty gubun is excluded first because the empty string is contained in
            // every string.
            if(info.gubun.isNotEmpty()
                && id == info.id
                && info.gubun in gubuns) {
                itr.remove()
                removed = true
            }
        }

        // Preferences are rewritten only when at least one entry was removed.
        if(removed) {
            val gson = Gson()
            val json = gson.toJson(list)

            val sp = PreferenceUtil.getSharedPreferences(context)

            val edit = sp.edit()
            edit.putString("login_history_list", json ?: "")
            edit.apply()
        }
    }


    // Puts the entry first; an entry with the same gubun is replaced, otherwise at most five are kept
    fun saveEntry(context: Context, info: LoginHistoryInfo) {

        var json: String? = null

        val list = ArrayList<LoginHistoryInfo>()

        val historyList = loadHistory(context)

        if(historyList.isNotEmpty()) {
            // The match is by gubun alone, so the new entry replaces an older one with the same
            // gubun even if the id differs.
            val match = historyList.find { info.gubun == it.gubun }
            if(match !=  null) {
                historyList.remove(match)
            }
            else if(historyList.size == 5) {
                historyList.removeAt(historyList.size-1)
            }

            historyList.add(0, info)

            val gson = Gson()
            json = gson.toJson(historyList)
        }
        else {
            // With no stored history, the list is just the new entry.
            list.add(info)

            val gson = Gson()
            json = gson.toJson(list)
        }

        val sp = PreferenceUtil.getSharedPreferences(context)

        val edit = sp.edit()
        edit.putString("login_history_list", json ?: "")
        edit.apply()
    }


    /**
     * Storing an empty string makes loadHistory return an empty list.
     */
    fun clear(context: Context) {
        val sp = PreferenceUtil.getSharedPreferences(context)

        val edit = sp.edit()
        edit.putString("login_history_list", "")
        edit.apply()
    }


    /**
     * Removes every entry with this id, whatever its gubun.
     */
    fun removeById(context: Context, id: String) {

        var removed = false

        val list = loadHistory(context)

        val itr = list.iterator()
        while(itr.hasNext()) {
            val info = itr.next()

            if(id == info.id) {
                itr.remove()
                removed = true
            }
        }

        if(removed) {
            val gson = Gson()
            val json = gson.toJson(list)

            val sp = PreferenceUtil.getSharedPreferences(context)

            val edit = sp.edit()
            edit.putString("login_history_list", json ?: "")
            edit.apply()
        }
    }

    fun removeFirstMatch(context: Context, id: String, gubun: String) {

        val list = loadHistory(context)

        for(info in list) {
            if(id == info.id && gubun == info.gubun) {
                // Removing during the for-each is followed straight away by break, so the iterator
                // is never advanced again after the list changes.
                list.remove(info)

                val gson = Gson()
                val json = gson.toJson(list)

                val sp = PreferenceUtil.getSharedPreferences(context)

                val edit = sp.edit()
                edit.putString("login_history_list", json ?: "")
                edit.apply()

                break
            }
        }
    }

    fun updateEntryText(context: Context, id: String, text: String, gubun: String) {

        val list = loadHistory(context)

        for(info in list) {
            // Entries that already hold this text are skipped
            if(id == info.id && gubun == info.gubun && info.name != text) {
                // Only the first matching entry is changed, and the whole list is then saved.
                info.name = text

                val gson = Gson()
                val json = gson.toJson(list)

                val sp = PreferenceUtil.getSharedPreferences(context)

                val edit = sp.edit()
                edit.putString("login_history_list", json ?: "")
                edit.apply()

                break
            }
        }
    }

    fun updateEntryLabel(context: Context, id: String, label: String, gubun: String) {

        val list = loadHistory(context)

        for(info in list) {
            if(id == info.id && gubun == info.gubun) {
                // The label goes into the photo field. There is no equality check, so a match
                // always causes a rewrite.
                info.photo = label

                val gson = Gson()
                val json = gson.toJson(list)

                val sp = PreferenceUtil.getSharedPreferences(context)

                val edit = sp.edit()
                edit.putString("login_history_list", json ?: "")
                edit.apply()

                break
            }
        }
    }

}
