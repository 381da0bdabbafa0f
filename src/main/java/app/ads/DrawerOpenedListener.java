/*
 * Reacts to the sliding drawer opening by running PayBarRefresher in mode 1 on the activity's UI
 * thread, which sets fourthImage's background to btn_pay_more.
 */
package app.ads;

import com.aldarix.app.view.order.AdsRequestAct;
import com.aldarix.app.view.order.custom.WrappingSlidingDrawer;

public final class DrawerOpenedListener implements WrappingSlidingDrawer.OnDrawerOpenListener {

    public final AdsRequestAct activity;
    public DrawerOpenedListener(AdsRequestAct activity) {
        this.activity = activity;
    }
    @Override // com.aldarix.app.view.order.custom.WrappingSlidingDrawer.OnDrawerOpenListener
    public final void onDrawerOpened() {
        AdsRequestAct baseActivity = this.activity;
        baseActivity.runOnUiThread(new PayBarRefresher(baseActivity, 1));
    }
}
