/*
 * Click handler for two MainAct views. Index 0 closes the floating event banner and stores a time
 * until which it stays hidden. Any other index opens or closes the persistent bottom sheet based
 * on the clicked view's selected state.
 */
package app.main;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.aldarix.app.view.main.MainAct;

import app.base.BaseAct;
import app.databinding.MainBaseBinding;
import app.prefs.PreferenceUtil;

public final class ViewClickListener implements View.OnClickListener {
    public final MainAct activity;
    public final int index;

    public ViewClickListener(MainAct mainAct, int index) {
        this.index = index;
        this.activity = mainAct;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MainAct mainAct = this.activity;
                MainBaseBinding binding = mainAct.mViewDataBinding;
                binding.relativeSecond.setVisibility(View.GONE);
                mainAct.isBannerDismissed = true;
                // The preferences used are those of BaseAct.mActivity, not of this handler's
                // activity.
                BaseAct currentAct = BaseAct.mActivity;
                // hide the floating banner for one week
                long noShowDate = System.currentTimeMillis() + 604800000;
                // 604800000 ms is 7 × 24 × 60 × 60 × 1000, so a click at time t stores t +
                // 604,800,000 under eventfloatingbanner_noshowdate.
                SharedPreferences.Editor edit = PreferenceUtil.getPreferences(currentAct).edit();
                edit.putLong("eventfloatingbanner_noshowdate", noShowDate);
                edit.apply();
                return;
            default:
                MainAct mainAct2 = this.activity;
                BottomSheetBehavior<View> bottomSheetBehavior = mainAct2.persistentBottomSheet;
                // 4 collapses the sheet, 3 expands it
                if (view.isSelected()) {
                    // A selected view collapses the sheet and an unselected one expands it, so the
                    // view's selected state must track whether the sheet is open.
                    bottomSheetBehavior.setState(4);
                    return;
                }
                bottomSheetBehavior.setState(3);
                return;
        }
    }
}
