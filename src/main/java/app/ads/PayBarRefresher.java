/*
 * Refreshes the pay bar of an AdsRequestAct from its purchase adapter, or swaps one image,
 * depending on the mode fixed at construction. Mode 0 sums the amounts of all product items across
 * every adapter entry. If the adapter has items, it shows the count, the formatted total and the
 * third image and text. Otherwise it hides those and shows a default message. Any other mode only
 * sets fourthImage's background; DrawerOpenedListener uses it with mode 1. Every view access goes
 * through mViewDataBinding and throws if that binding is unset.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

import com.aldarix.app.R;
import com.aldarix.app.data.PayProductData;
import com.aldarix.app.data.PayProductDataInfo;
import com.aldarix.app.view.order.AdsRequestAct;

import app.databinding.OrderBaseBinding;
import app.ui.guide.PayProductAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.Iterator;

public final class PayBarRefresher implements Runnable {
    /**
     * Only 0 runs the pay-bar refresh; every other value runs the background swap, so each
     * instance always does the same one of the two.
     */
    public final int mode;

    public final AdsRequestAct activity;

    public PayBarRefresher(AdsRequestAct advertisement, int mode) {
        this.mode = mode;
        this.activity = advertisement;
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AdsRequestAct adsRequestACt = this.activity;
                AdsRequestAct.Companion companion = AdsRequestAct.Companion;
                Intrinsics.checkNotNullParameter(adsRequestACt, "this$0");
                PayProductAdapter payProductAdapter = adsRequestACt.getPurchaseAdapter();
                // With no adapter, the method returns before touching any view, so the bar keeps
                // whatever it showed before.
                if (payProductAdapter == null) {
                    return;
                }
                // total amount of all selected product items
                Iterator<PayProductData> it = payProductAdapter.getProductItems().iterator();
                // Accumulated in a long; null entries inside a product's item list are skipped.
                // Example: two entries holding items with amounts 1000 and 2500, plus one null
                // item, give amount 3500.
                long amount = 0;
                while (it.hasNext()) {
                    Iterator<PayProductDataInfo> it2 = it.next().getProduct_items().iterator();
                    while (it2.hasNext()) {
                        PayProductDataInfo payProductDataInfoData = it2.next();
                        if (payProductDataInfoData != null) {
                            amount = payProductDataInfoData.getAmount() + amount;
                        }
                    }
                }
                // The branch follows the adapter's item count, not the sum. An adapter with items
                // whose amounts total 0 still takes this path and shows 0.
                if (payProductAdapter.getItemCount() > 0) {
                    OrderBaseBinding orderBaseBinding = adsRequestACt.mViewDataBinding;
                    if (orderBaseBinding == null) {
                        // Throws UninitializedPropertyAccessException when the binding is unset;
                        // the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    // The count is the sole format argument of the purchasebar_cnt_format string
                    // resource.
                    orderBaseBinding.secondText.setText(adsRequestACt.getString(R.string.purchasebar_cnt_format, new Object[]{Integer.valueOf(payProductAdapter.getItemCount())}));
                    OrderBaseBinding orderBaseBinding2 = adsRequestACt.mViewDataBinding;
                    if (orderBaseBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    orderBaseBinding2.secondText.setVisibility(View.VISIBLE);
                    OrderBaseBinding orderBaseBinding3 = adsRequestACt.mViewDataBinding;
                    if (orderBaseBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    orderBaseBinding3.thirdImage.setVisibility(View.VISIBLE);
                    OrderBaseBinding orderBaseBinding4 = adsRequestACt.mViewDataBinding;
                    if (orderBaseBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    TextView textView = orderBaseBinding4.firstText;
                    String strFormat;
                    try {
                        // NumberFormat.getInstance groups digits by the default locale, so 3500
                        // shows as 3,500 in an English locale. Allowing 20 integer digits covers
                        // any long, which has at most 19.
                        NumberFormat numberFormatInstance = NumberFormat.getInstance();
                        numberFormatInstance.setMaximumIntegerDigits(20);
                        String strFormat2 = numberFormatInstance.format(amount);
                        Intrinsics.checkNotNullExpressionValue(strFormat2, "nf.format(amount)");
                        strFormat = strFormat2;
                    } catch (Exception unused) {
                        // On any formatting failure the total falls back to plain digits with no
                        // grouping, for example 3500 becomes 3500.
                        strFormat = String.valueOf(amount);
                    }
                    textView.setText(strFormat);
                    OrderBaseBinding orderBaseBinding5 = adsRequestACt.mViewDataBinding;
                    if (orderBaseBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                    // setTextSize(float) takes scaled pixels; the total is shown at 20 while the
                    // empty-bar message uses 16.
                    orderBaseBinding5.firstText.setTextSize(20.0f);
                    OrderBaseBinding orderBaseBinding6 = adsRequestACt.mViewDataBinding;
                    if (orderBaseBinding6 != null) {
                        orderBaseBinding6.thirdText.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                        throw null;
                    }
                }
                // Reached only when the adapter reports no items. The count, third image and third
                // text are hidden and the purchasebar_button_msg text replaces the total.
                OrderBaseBinding orderBaseBinding7 = adsRequestACt.mViewDataBinding;
                if (orderBaseBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                orderBaseBinding7.secondText.setVisibility(View.GONE);
                OrderBaseBinding orderBaseBinding8 = adsRequestACt.mViewDataBinding;
                if (orderBaseBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                orderBaseBinding8.thirdImage.setVisibility(View.GONE);
                OrderBaseBinding orderBaseBinding9 = adsRequestACt.mViewDataBinding;
                if (orderBaseBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                orderBaseBinding9.firstText.setText(adsRequestACt.getString(R.string.purchasebar_button_msg));
                OrderBaseBinding orderBaseBinding10 = adsRequestACt.mViewDataBinding;
                if (orderBaseBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                orderBaseBinding10.firstText.setTextSize(16.0f);
                OrderBaseBinding orderBaseBinding11 = adsRequestACt.mViewDataBinding;
                if (orderBaseBinding11 != null) {
                    orderBaseBinding11.thirdText.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
            // Sets the more drawable, the counterpart of the close drawable that AdsStateRunnable
            // sets when the drawer closes.
            default:
                AdsRequestAct adsRequestACt3 = this.activity;
                Intrinsics.checkNotNullParameter(adsRequestACt3, "this$0");
                OrderBaseBinding orderBaseBinding12 = adsRequestACt3.mViewDataBinding;
                if (orderBaseBinding12 != null) {
                    orderBaseBinding12.fourthImage.setBackgroundResource(R.drawable.btn_pay_more);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
        }
    }
}
