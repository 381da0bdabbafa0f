/*
 * Forwards touches to one of two screens picked by kind: 0 recolors a touched TextView in a
 * PayAlarmDialog, while any other value treats the owner as SearchAct and, on press, hides its web
 * view, reloads the recent and popular keyword lists from AppState and sends a page view.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.base.BaseAct
import com.aldarix.app.R
import com.aldarix.app.view.order.dialog.PayAlarmDialog
import com.aldarix.app.view.search.SearchAct
import app.link.AppState
import app.log.Logger2

class DispatchTouchListener(
    private val owner: BaseAct,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                (owner as PayAlarmDialog).updateTextColorOnTouch(
                    event,
                    v as TextView,
                )
            }

            else -> {
                // The cast throws ClassCastException if the owner is not a SearchAct, so a nonzero
                // kind must only be paired with one.
                val search = owner as SearchAct
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // A failure in any adapter update is logged and skipped, so the query reapply
                    // and page view below still run.
                    try {
                        search.binding.webview.visibility = View.GONE
                        search.recentSearchAdapter.setRecentList(AppState.keywordHistory)
                        search.refreshRecentViews()
                        search.popularSearchAdapter.setPopularList(
                            AppState.keywordSuggestions,
                        )
                        search.popularAdapter?.submitList(
                            AppState.keywordSuggestions.toList(),
                        )
                    } catch (e: Exception) {
                        Logger2.instance.logException(e)
                    }

                    // Re-applies the current query text when it is not blank
                    if (!search.binding.etSearch.text.isBlank()) {
                        search.binding.etSearch.setText(
                            search.binding.etSearch.text,
                        )
                    }

                    AnalyticsTracker.sendPageView(
                        search,
                        search.getString(R.string.ga_search_title),
                        search.getString(R.string.ga_search_url),
                    )
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's default handling still
        // receives it.
        return false
    }
}
