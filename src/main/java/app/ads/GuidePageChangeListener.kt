/*
 * Keeps a six-dot page indicator in step with AdsGuideAct's guide ViewPager. Each selection first
 * resets every dot to white, so only the current one ends up highlighted, and the last dot uses a
 * separate completed drawable. Reaching the last page narrows the gap before the sixth dot and
 * sets that dot to 12dp square. Any other page restores the margin and size from the activity's
 * rightMargin, width and height.
 */
package app.ads

import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.aldarix.app.R
import com.aldarix.app.view.order.AdsGuideAct

class GuidePageChangeListener(val activity: AdsGuideAct) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val imageStrip = activity.binding
        imageStrip.slideImage1.setBackgroundResource(R.drawable.guide_circle_white)
        imageStrip.slideImage2.setBackgroundResource(R.drawable.guide_circle_white)
        imageStrip.slideImage3.setBackgroundResource(R.drawable.guide_circle_white)
        imageStrip.slideImage4.setBackgroundResource(R.drawable.guide_circle_white)
        imageStrip.slideImage5.setBackgroundResource(R.drawable.guide_circle_white)
        imageStrip.slideImage6.setBackgroundResource(R.drawable.guide_circle_white)
        // Positions outside 0 to 5 leave all dots white.
        when (position) {
            0 -> imageStrip.slideImage1.setBackgroundResource(R.drawable.guide_circle_blue)
            1 -> imageStrip.slideImage2.setBackgroundResource(R.drawable.guide_circle_blue)
            2 -> imageStrip.slideImage3.setBackgroundResource(R.drawable.guide_circle_blue)
            3 -> imageStrip.slideImage4.setBackgroundResource(R.drawable.guide_circle_blue)
            4 -> imageStrip.slideImage5.setBackgroundResource(R.drawable.guide_circle_blue)
            5 -> imageStrip.slideImage6.setBackgroundResource(R.drawable.guide_circle_complete)
        }

        var layout5Params: LinearLayout.LayoutParams

        var dp = 0f;
        if (position == 5) {
            layout5Params = imageStrip.slideImage5.layoutParams as LinearLayout.LayoutParams
            // Halves whatever margin the fifth dot has now, so 20px becomes 10px. The else branch
            // later resets it from activity.rightMargin.
            layout5Params.rightMargin = layout5Params.rightMargin / 2
            imageStrip.slideImage5.layoutParams = layout5Params

            // the last indicator is shown as a 12dp square
            layout5Params = imageStrip.slideImage6.layoutParams as LinearLayout.LayoutParams
            try {
                // Converts 12dp to pixels by scaling with densityDpi over the 160dpi baseline, so
                // at 480dpi the result is 12 × 3 = 36px. If the lookup throws, dp stays 0 and the
                // dot gets zero width.
                dp = 12 * (activity.applicationContext.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
            } catch (ex: Exception) {
            }
            layout5Params.width = dp.toInt()

            // Reset so that a failure in the second lookup gives zero height instead of reusing
            // the width's value.
            dp = 0f
            try {
                dp = 12 * (activity.applicationContext.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
            } catch (ex: Exception) {
            }
            layout5Params.height = dp.toInt()
        } else {
            layout5Params = imageStrip.slideImage5.layoutParams as LinearLayout.LayoutParams
            layout5Params.rightMargin = activity.rightMargin
            imageStrip.slideImage5.layoutParams = layout5Params

            layout5Params = imageStrip.slideImage6.layoutParams as LinearLayout.LayoutParams
            layout5Params.width = activity.width
            layout5Params.height = activity.height
        }
        // Both branches edit the sixth dot's params in place, and assigning them back makes the
        // view apply the new size.
        imageStrip.slideImage6.layoutParams = layout5Params
    }
}
