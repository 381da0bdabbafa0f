/*
 * Updates the main activity's mode, analytics context and layout when the pager selects a page. It
 * reads and writes the activity's currentMode, isPendingLogin, dataString and lowerDataString,
 * which MainClickHandler also uses.
 */
package app.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import com.aldarix.app.view.main.MainAct;

import java.util.Map;

import kotlin.Pair;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainAct activity;

    public MainPageChangeListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int px) {

    }

    @Override
    public void onPageSelected(final int i) {

        // The first selection while the mode is -1 only sets the mode to 0 and skips all other
        // work.
        if(activity.currentMode==-1){
            activity.currentMode=0;
        }else {
            activity.currentMode = i;
            try {
                // Indexes past the adapter's page count send no event but still update the strings
                // below.
                if(i < activity.fragmentAdapter.getCount()){
                    // Consumes the flag set by a logo tap in MainClickHandler, so exactly one
                    // page-0 event is skipped.
                    if (i == 0 && activity.isPendingLogin) {
                        activity.isPendingLogin = false;
                    } else {
                        AnalyticsTracker.instance.sendEvent(activity, "홈_MO", "gnb", activity.fragmentAdapter.getPageTitle(i).toString(), activity.lowerDataString, activity.dataString);
                    }
                }
                // With no pair for this index, the previous strings are kept.
                Map<Integer, Pair<String, String>> dataPositions = activity.getMainViewModel().getPairMap();
                Pair<String, String> dataPair = dataPositions.get(i);
                if (dataPair != null) {
                    MainAct mainAct = activity;
                    mainAct.dataString = dataPair.getFirst();
                    mainAct.lowerDataString = dataPair.getSecond();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (i == 0) {
                activity.updateDeadlineSheet();
            } else {
                activity.invalidateLayout();
            }

            // Pages 4 and 5 post an ErrorRunnable to the card view; every other page makes the
            // card view visible.
            if (i == 4 || i == 5) {
                activity.mViewDataBinding.cardView.post(new ErrorRunnable(i, activity, 0));
            } else {
                activity.mViewDataBinding.cardView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
