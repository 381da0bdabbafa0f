/*
 * Supplies the six pages of a guide pager, each inflated from the same data-bound layout and
 * varied by position. instantiateItem shows the first company name of a logged-in user, wires the
 * complete button, picks the top image and sizes views through ScreenScaler against the 720x1280
 * design. The page root is both added to the container and returned as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package app.ui.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.callback.ClickListenerDispatcher;
import app.databinding.GuideBaseBinding;
import app.link.LoginStore;
import app.log.ScreenScaler;

import com.aldarix.app.R;
import com.aldarix.app.data.CompanyLoginInfo;
import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.view.order.AdsGuideAct;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public AdsGuideAct activity;
    public LayoutInflater inflater;

    public GuidePagerAdapter(AdsGuideAct activity, LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public final int getCount() {
        // Six pages, positions 0 to 5, all handled in instantiateItem.
        return 6;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflated without attaching, since the root is added to the container explicitly further
        // down.
        GuideBaseBinding viewDataBinding = (GuideBaseBinding) DataBindingUtil.inflate(inflater, R.layout.layout_adsguide, container, false, null);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layo…sguide, container, false)");
        // Any exception while filling the page leaves it partly filled, but the root is still
        // attached to the container and returned as the page key.
        try {
            LoginInfo loginInfo = LoginStore.loginInfo;
            // The name is only written for a logged-in user; otherwise the text stays as inflated.
            if (loginInfo != null && loginInfo.isLogin()) {
                List<CompanyLoginInfo> companyLoginInfo = loginInfo.getCompanyLoginInfo();
                String str = null;
                CompanyLoginInfo info = companyLoginInfo == null || companyLoginInfo.isEmpty() ? null : companyLoginInfo.get(0);
                // Only an empty name is skipped; a missing company list or null name passes this
                // check, str stays null and the text is set to null.
                if (!Intrinsics.areEqual(info == null ? null : info.getName(), "")) {
                    TextView textView = viewDataBinding.tvLoginName;
                    List<CompanyLoginInfo> companyLoginInfo2 = loginInfo.getCompanyLoginInfo();
                    if (companyLoginInfo2 != null && !companyLoginInfo2.isEmpty()) {
                        CompanyLoginInfo info2 = companyLoginInfo2.get(0);
                        if (info2 != null) {
                            str = info2.getName();
                        }
                    }
                    textView.setText(str);
                }
            }
            viewDataBinding.btnComplete.setOnClickListener(new ClickListenerDispatcher(this, 7));
            ImageView imageView = viewDataBinding.ivTopImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "viewDataBinding.ivGuideTopimage");
            // the first page keeps the layout's own background
            switch (position) {
                case 1:
                    imageView.setBackgroundResource(R.drawable.guide_img03);
                    break;
                case 2:
                    imageView.setBackgroundResource(R.drawable.guide_img04);
                    break;
                case 3:
                    imageView.setBackgroundResource(R.drawable.guide_img05);
                    break;
                case 4:
                    imageView.setBackgroundResource(R.drawable.guide_img06);
                    break;
                case 5:
                    imageView.setBackgroundResource(R.drawable.guide_img07);
                    break;
            }
            // Example on 1080x1920: the 532x432 image becomes (532/720) * 1080 = 798 px wide and
            // (432/1280) * 1920 = 648 px tall.
            if (position == 0) {
                viewDataBinding.rlContent.setVisibility(View.VISIBLE);
                AdsGuideAct activity = this.activity;
                ImageView imageView2 = viewDataBinding.ivTopImage;
                Intrinsics.checkNotNullExpressionValue(imageView2, "viewDataBinding.ivGuideTopimage");
                ScreenScaler.setWidthAndHeight(activity, imageView2, 532.0f, 432.0f);
                AdsGuideAct activity2 = this.activity;
                RelativeLayout relativeLayout = viewDataBinding.rlContent;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "viewDataBinding.rlGuideContent");
                ScreenScaler.setWidthAndHeight(activity2, relativeLayout, 532.0f, 250.0f);
            } else {
                // Every later page hides the content block; the last page additionally shows the
                // complete button and gets a shorter image (592 instead of 711 design units),
                // while pages 1 to 4 leave the button as inflated.
                viewDataBinding.rlContent.setVisibility(View.GONE);
                if (position == 5) {
                    viewDataBinding.btnComplete.setVisibility(View.VISIBLE);
                    ScreenScaler.setWidth(this.activity, viewDataBinding.btnComplete, 532.0f);
                    ScreenScaler.setWidthAndHeight(this.activity, viewDataBinding.ivTopImage, 532.0f, 592.0f);
                } else {
                    ScreenScaler.setWidthAndHeight(this.activity, viewDataBinding.ivTopImage, 520.0f, 711.0f);
                }
            }
        } catch (Exception unused) {
        }
        // ViewPager expects instantiateItem to add its own page view before returning the key.
        container.addView(viewDataBinding.getRoot());
        View view = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.root");
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // object is the root returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }
}
