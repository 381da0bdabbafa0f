package app.search.history

import android.content.Context
import app.link.AppState

/**
 * The one store of recent search keywords: AppState.keywordHistory, saved in the preferences.
 * SearchAct, SearchNewAct and the recent-keyword adapters all read and change this list.
 */
object SearchHistory {
    @JvmStatic
    val recentSearchList: ArrayList<String>
        get() = AppState.keywordHistory

    /** Reloads the list from the preferences. */
    @JvmStatic
    fun refresh(context: Context) {
        AppState.loadKeywordHistory(context)
    }

    @JvmStatic
    fun removeRecentKeyword(context: Context, keyword: String) {
        AppState.removeKeywordHistory(context, keyword)
    }
}
