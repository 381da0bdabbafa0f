/*
 * Handles a navigation click on the search screen, choosing its behaviour by kind. Kind 0 closes
 * the activity with its finish animation. Any other kind hides the soft keyboard if a view has
 * focus, then collapses the search layout if it is showing, and brings the web view back only when
 * a previous keyword exists.
 */
package app.search.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldarix.app.view.search.SearchAct

class SearchNavClickListener(
    val activity: SearchAct,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                activity.finishWithAnim(-1)
            }

            else -> {
                try {
                    val manager = activity.getSystemService("input_method") as InputMethodManager
                    if (activity.currentFocus != null) {
                        val currentFocus = activity.currentFocus
                        manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                    }
                } catch (e: Exception) {
                    // failures while hiding the keyboard are ignored
                }
                if (activity.binding.layoutSearch.visibility == View.VISIBLE) {
                    activity.binding.layoutSearch.visibility = View.GONE
                    val keyword = activity.lastKeyword
                    // A null or empty last keyword means there is no results page to return to, so
                    // the web view stays hidden.
                    if (keyword != null && keyword != "") {
                        activity.binding.webview.visibility = View.VISIBLE
                    } else {
                        activity.binding.webview.visibility = View.GONE
                    }
                }
            }
        }
    }
}
