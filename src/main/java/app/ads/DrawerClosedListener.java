/*
 * Reacts to the sliding drawer closing by running AdsStateRunnable in mode 1 on the activity's UI
 * thread, which sets fourthImage's background to the btn_pay_close drawable.
 */
package app.ads;

import com.aldarix.app.view.order.AdsRequestAct;
import com.aldarix.app.view.order.custom.WrappingSlidingDrawer;

public final class DrawerClosedListener implements WrappingSlidingDrawer.OnDrawerCloseListener {

    public final AdsRequestAct activity;
    public DrawerClosedListener(AdsRequestAct activity) {
        this.activity = activity;
    }
    @Override // com.aldarix.app.view.order.custom.WrappingSlidingDrawer.OnDrawerCloseListener
    public final void onDrawerClosed() {
        AdsRequestAct baseActivity = this.activity;
        baseActivity.runOnUiThread(new AdsStateRunnable(baseActivity, 1));
    }
}
