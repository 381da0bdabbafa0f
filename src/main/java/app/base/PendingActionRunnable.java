/*
 * Consumes pending navigation requests stored in static fields of BaseAct, at most one per run.
 * Type 0 checks them in a fixed priority order (recruitNo, pendingUrl, linkUrl, liveNo, mainUrl,
 * isMyPage, gosubUrl, searchKeyword, kakaoGosubUrl, loginUrl), routes the first one set through
 * UrlRouter or an activity start, and resets that field so the next run reaches the following one.
 * Any other type asks a LoginAct to finish its login activities. The checked encoding exception
 * from URLEncoder is rethrown unchecked.
 */
package app.base;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.search.SearchNewAct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import config.ServerConfig;
import app.config.UrlConfig;
import app.link.AppState;
import app.link.LoginStore;
import app.link.UrlRouter;
import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runnable that dispatches the next pending post-login or post-startup action.
 */
public final class PendingActionRunnable implements Runnable {
    /**
     * 0 runs the pending-request dispatch; any other value finishes login activities and requires
     * a LoginAct.
     */
    public final int type;
    public final BaseAct activity;

    public PendingActionRunnable(BaseAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            switch (type) {
                case 0:
                    BaseAct this$02 = this.activity;
                    Intrinsics.checkNotNullParameter(this$02, "this$0");
                    // Nothing is consumed while the activity is finishing, so pending fields stay
                    // set for a later run.
                    if (!this$02.isFinishing()) {
                        String url = null;
                        if (!Intrinsics.areEqual(BaseAct.recruitNo, "")) {
                            UrlRouter urlRouter = UrlRouter.INSTANCE;
                            StringBuilder sb = new StringBuilder();
                            // Builds a toapp goSub link around the target page; the inner URL is
                            // percent-encoded so its own ? and & do not split the outer query,
                            // e.g. x?a=1&b=2 becomes x%3Fa%3D1%26b%3D2.
                            sb.append("toapp://goSub?uitype=1&urltype=gib&title=");
                            sb.append(URLEncoder.encode("채용공고", "UTF-8"));
                            sb.append("&url=");
                            // The recruit number is appended directly to the base URL from
                            // UrlConfig, then passed through addTsXmlParam before encoding.
                            sb.append(URLEncoder.encode(urlRouter.addTsXmlParam(Intrinsics.stringPlus(UrlConfig.INSTANCE.getUrl(), BaseAct.recruitNo)), "UTF-8"));
                            urlRouter.showPopupPage(this$02, sb.toString());
                            BaseAct.recruitNo = "";
                            return;
                        } else if (!StringsKt.isBlank(BaseAct.pendingUrl)) {
                            UrlRouter urlRouter2 = UrlRouter.INSTANCE;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("toapp://goSub?uitype=1&urltype=gib&title=");
                            sb2.append(URLEncoder.encode("채용공고", "UTF-8"));
                            sb2.append("&url=");
                            sb2.append(URLEncoder.encode(BaseAct.pendingUrl, "UTF-8"));
                            urlRouter2.showPopupPage(this$02, sb2.toString());
                            BaseAct.pendingUrl = "";
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.linkUrl, "")) {
                            UrlRouter urlRouter3 = UrlRouter.INSTANCE;
                            // The resolved value replaces linkUrl; a null or empty result opens
                            // nothing, and the field is cleared either way.
                            BaseAct.linkUrl = urlRouter3.resolveAppLink(this$02, BaseAct.linkUrl);
                            if (!Intrinsics.areEqual(BaseAct.linkUrl, "")) {
                                url = BaseAct.linkUrl;
                            }
                            if (url != null) {
                                urlRouter3.openUrlWithMethod(this$02, url, null, true);
                            }
                            BaseAct.linkUrl = "";
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.liveNo, "")) {
                            UrlRouter urlRouter4 = UrlRouter.INSTANCE;
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("toapp://goSub?uitype=1&urltype=gib&title=");
                            sb3.append(URLEncoder.encode("Live공채소식", "UTF-8"));
                            sb3.append("&url=");
                            // Builds the server's starter/desk_view.asp page with i_no set to the
                            // live number, e.g. liveNo 123 gives a URL ending in
                            // starter/desk_view.asp?i_no=123 before addTsXmlParam and encoding.
                            sb3.append(URLEncoder.encode(urlRouter4.addTsXmlParam(Intrinsics.stringPlus(ServerConfig.INSTANCE.getServerUrl(), "starter/desk_view.asp") + "?i_no=" + BaseAct.liveNo), "UTF-8"));
                            urlRouter4.showPopupPage(this$02, sb3.toString());
                            BaseAct.liveNo = "";
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.mainUrl, "")) {
                            UrlRouter urlRouter5 = UrlRouter.INSTANCE;
                            // The main URL is made absolute first and given the extra parameter
                            // second, then opened directly rather than as a popup.
                            BaseAct.mainUrl = urlRouter5.toAbsoluteUrl(BaseAct.mainUrl);
                            BaseAct.mainUrl = urlRouter5.addTsXmlParam(BaseAct.mainUrl);
                            urlRouter5.openUrlWithMethod(this$02, BaseAct.mainUrl, null, true);
                            BaseAct.mainUrl = "";
                            return;
                        } else if (BaseAct.isMyPage) {
                            BaseAct.isMyPage = false;
                            // The my-page request only clears the flag and finishes stale
                            // activities; it opens no page here.
                            this$02.finishStaleActivities();
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.gosubUrl, "")) {
                            // Sub-page URLs are passed to showPopupPage unchanged, without the
                            // wrapping used for the recruit and live cases.
                            UrlRouter.INSTANCE.showPopupPage(this$02, BaseAct.gosubUrl);
                            BaseAct.gosubUrl = "";
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.searchKeyword, "")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("search_keyword", BaseAct.searchKeyword);
                            try {
                                // A failed start is logged and the keyword is still cleared, so it
                                // is not retried.
                                this$02.startActivityWithDefaults(SearchNewAct.class, bundle, -1, null, 0);
                            } catch (Exception e2) {
                                Logger2.instance.logException(e2);
                            }
                            BaseAct.searchKeyword = "";
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.kakaoGosubUrl, "")) {
                            UrlRouter.INSTANCE.showPopupPage(this$02, BaseAct.kakaoGosubUrl);
                            BaseAct.kakaoGosubUrl = "";
                            return;
                        } else if (!Intrinsics.areEqual(BaseAct.loginUrl, "")) {
                            try {
                                String str = BaseAct.loginUrl;
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                // The URL is lowercased only for reading uitype, so a parameter
                                // named UITYPE also matches; routing below still uses the original
                                // loginUrl.
                                String lowerCase = str.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                                Uri parse = Uri.parse(lowerCase);
                                // Missing or empty uitype resolves the link and opens it when
                                // non-empty; 10 or 12 shows it as a popup only for a logged-in
                                // user; any other value resolves it and finishes stale activities
                                // without opening it.
                                String queryParameter = parse == null ? "1" : parse.getQueryParameter("uitype");
                                if (queryParameter == null || Intrinsics.areEqual(queryParameter, "")) {
                                    UrlRouter urlRouter6 = UrlRouter.INSTANCE;
                                    url = urlRouter6.resolveAppLink(this$02, BaseAct.loginUrl);
                                    BaseAct.loginUrl = url;
                                    if (url != null && url.length() > 0) {
                                        urlRouter6.openUrlWithMethod(this$02, url, null, true);
                                    }
                                } else if (Intrinsics.areEqual(queryParameter, "10") || Intrinsics.areEqual(queryParameter, "12")) {
                                    if (LoginStore.loginInfo.isLogin()) {
                                        UrlRouter.INSTANCE.showPopupPage(this$02, BaseAct.loginUrl);
                                    }
                                } else {
                                    UrlRouter urlRouter7 = UrlRouter.INSTANCE;
                                    url = urlRouter7.resolveAppLink(this$02, BaseAct.loginUrl);
                                    BaseAct.loginUrl = url;
                                    this$02.finishStaleActivities();
                                }
                                // url still holds the resolved link, or null in the 10 or 12 case
                                // where none was resolved, and is what setDeviceId receives below.
                                BaseAct.loginUrl = "";
                                // When logged out, message 2021 is sent to the activity's handler
                                // after the device id is set, e.g. uitype 10 while logged out
                                // opens nothing, sets a null device id and still sends 2021.
                                if (!LoginStore.loginInfo.isLogin()) {
                                    Message obtain = Message.obtain();
                                    obtain.what = 2021;
                                    AppState.store.setDeviceId(url);
                                    this$02.handler.sendMessage(obtain);
                                }
                            } catch (Exception e3) {
                                Logger2.instance.logException(e3);
                                return;
                            }
                        }
                    }
                    return;
                default:
                    LoginAct this$03 = (LoginAct) this.activity;
                    Intrinsics.checkNotNullParameter(this$03, "this$0");
                    this$03.finishLoginActivities();
                    return;
            }
        } catch (UnsupportedEncodingException e) {
            // The throw keyword ends the statement for flow analysis; sneakyThrow itself already
            // throws the original exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
