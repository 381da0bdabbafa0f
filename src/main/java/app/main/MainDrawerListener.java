/*
 * Reloads the right-hand menu each time the drawer opens; the other drawer callbacks do nothing.
 * When the decrypted "right_mn" preference equals the empty string, fresh menu info is requested
 * first. The menu is then refreshed either way. Both calls are skipped when the activity has no
 * fragmentContainer.
 */
package app.main;

import android.view.View;

import com.aldarix.app.view.main.MainAct;

import helper.AppHelper;
import app.menu2.RightMenuView;
import androidx.drawerlayout.widget.DrawerLayout;
import kotlin.jvm.internal.Intrinsics;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {

    public final MainAct activity;

    public MainDrawerListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        String right_mn = AppHelper.decryptPref(activity, "right_mn");

        // A null result does not equal "", so no request is made for it.
        if (Intrinsics.areEqual(right_mn, "")) {
            if (activity.fragmentContainer != null) {
                RightMenuView rightMenuView = activity.fragmentContainer;
                rightMenuView.requestRightMenuInfo();
            }
        }

        if (activity.fragmentContainer != null) {
            RightMenuView rightMenuView = activity.fragmentContainer;
            rightMenuView.refreshMenu();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

}
