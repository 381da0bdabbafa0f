/*
 * Updates the drawer area of an AdsRequestAct's bound layout, choosing one of two view changes by
 * the mode fixed at construction. DrawerClosedListener posts it with mode 1 on the UI thread. Both
 * branches read the activity's mViewDataBinding, so the runnable must run only after that binding
 * has been assigned.
 */
package app.ads;

import android.view.View;
import com.aldarix.app.R;
import com.aldarix.app.view.order.AdsRequestAct;

import app.databinding.OrderBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AdsStateRunnable implements Runnable {
    /**
     * Only 0 picks the drawer branch; 1, negatives and every other value fall into the default
     * branch.
     */
    public final int mode;

    public final AdsRequestAct activity;

    public AdsStateRunnable(AdsRequestAct advertisement, int mode) {
        this.mode = mode;
        this.activity = advertisement;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // mode 0 shows the drawer, any other mode switches the drawer button to its close image
        switch (this.mode) {
            case 0:
                AdsRequestAct adsRequestACt = this.activity;
                AdsRequestAct.Companion companion = AdsRequestAct.Companion;
                Intrinsics.checkNotNullParameter(adsRequestACt, "this$0");
                OrderBaseBinding orderBaseBinding = adsRequestACt.mViewDataBinding;
                if (orderBaseBinding != null) {
                    orderBaseBinding.drawer.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // If the binding is still null, this Kotlin runtime call throws
                    // UninitializedPropertyAccessException, so the following throw null is never
                    // reached and only ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            default:
                AdsRequestAct adsRequestACt3 = this.activity;
                Intrinsics.checkNotNullParameter(adsRequestACt3, "this$0");
                OrderBaseBinding orderBaseBinding2 = adsRequestACt3.mViewDataBinding;
                if (orderBaseBinding2 != null) {
                    orderBaseBinding2.fourthImage.setBackgroundResource(R.drawable.btn_pay_close);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
        }
    }
}
