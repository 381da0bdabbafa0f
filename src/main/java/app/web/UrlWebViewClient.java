/*
 * Routes each navigation in an app WebView and relays page lifecycle events to the hosting screen.
 * Start, finish and error callbacks go to the activity when it implements WebViewEventListener,
 * and finish and error callbacks also go to the optional MainTabFragment. Cookies are flushed
 * after start and finish. shouldOverrideUrlLoading sorts each URL by scheme, host and path into
 * one of three outcomes: a system intent, a load in place, or routing through UrlRouter. The
 * public redirecting flag and UrlRouter.skipOutLinkOnce are the shared state that decide whether
 * an outside link leaves the WebView.
 */
package app.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseAct;
import config.ServerConfig;
import app.config.UrlConfig;
import app.dialog.DialogClickListener;
import app.link.LoginStore;
import app.link.UrlRouter;
import app.log.AppUtils;
import app.log.Logger2;
import app.main.tab.MainTabFragment;

import com.aldarix.app.R;
import com.aldarix.app.service.DeveloperOptionService;
import com.aldarix.app.view.outlink.OutLinkAct;
import com.aldarix.app.view.recruit.PopupAct;
import com.aldarix.app.view.recruit.RecruitInfoAct;
import com.aldarix.app.view.sub.SubPopupAct;

public class UrlWebViewClient extends WebViewClient {

    /**
     * Optional second receiver of finish and error events; null skips it, and it is never told
     * about page starts.
     */
    public MainTabFragment fragmentListener;

    /**
     * Screen hosting the WebView. It starts every intent below and supplies pageType and parentAct
     * for out-link routing. It receives callbacks only if it implements WebViewEventListener.
     */
    public BaseAct activity;

    public final static int NONE = 0;
    /**
     * When true, URLs reaching the final branch that point outside the service hosts, or carry an
     * external marker, are routed through UrlRouter instead of loading in place. The payment
     * branches reset it to false.
     */
    public boolean redirecting;

    /**
     * Starts with redirecting false, so outside links load in the WebView until a caller sets it.
     */
    public UrlWebViewClient(BaseAct activity, MainTabFragment fragmentListener) {
        super();
        this.activity = activity;
        this.fragmentListener = fragmentListener;
        redirecting = false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The whole callback is wrapped so an exception from logging, listeners or cookies ends it
        // quietly instead of reaching the WebView.
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            String query = uri.getQuery();

            Logger2.INSTANCE.info("host =" + host);
            Logger2.INSTANCE.info("path =" + path);
            Logger2.INSTANCE.info("query =" + query);

            String title = view.getTitle();
            Logger2.INSTANCE.info("onPageFinished url=" + url + "\n" + "title=" + title);
            Logger2.INSTANCE.info("view.url=" + view.getUrl());

            // The activity listener is told first, then the fragment, and only after both does the
            // base class run.
            if (activity instanceof WebViewEventListener) {
                WebViewEventListener l = (WebViewEventListener) activity;
                if (l != null) {
                    l.onPageFinished(view, url);
                }
            }
            if (fragmentListener != null) {
                fragmentListener.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
            // flush persists the cookies the page set; if it throws, the older
            // CookieSyncManager.sync is tried instead.
            try {
                if (CookieManager.getInstance() != null) {
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                if (CookieSyncManager.getInstance() != null) {
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            Logger2.INSTANCE.info("onPageStarted..url=" + url);

            // Each started URL is recorded in the developer-options log sink, as each overridden
            // URL is in shouldOverrideUrlLoading.
            DeveloperOptionService.logSink.record(url);

            // Only the activity hears about page starts; fragmentListener is not called here.
            if (activity instanceof WebViewEventListener) {
                WebViewEventListener l = (WebViewEventListener) activity;
                if (l != null) {
                    l.onPageStarted(view, url);
                }
            }
            super.onPageStarted(view, url, favicon);
            try {
                if (CookieManager.getInstance() != null) {
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                if (CookieSyncManager.getInstance() != null) {
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Funnels the request-based callback into the string overload, so both API paths share one
        // routing table. A null request becomes the string "null" through String.valueOf.
        return shouldOverrideUrlLoading(view, String.valueOf(request != null ? request.getUrl() : null));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String originalUrl) {

        Logger2.INSTANCE.info("shouldOverrideUrlLoading originalUrl : " + originalUrl);

        DeveloperOptionService.logSink.record(originalUrl);

        // Matching uses a lowercased copy, so "TEL:123" still reaches the dial branch. originalUrl
        // keeps its case for the intents and the router.
        String lowercaseUrl = originalUrl.toLowerCase();
        Uri uri = Uri.parse(originalUrl);
        Uri lowercaseUri = Uri.parse(lowercaseUrl);
        String host = uri.getHost();
        String url = null;

        try {
            // url 파라미터는 'url' 또는 'Url' 이름으로 전달될 수 있음
            url = uri.getQueryParameter("url");
            if (url == null) {
                url = uri.getQueryParameter("Url");
            }
        } catch (Exception e1) {
            Logger2.INSTANCE.info("shouldOverrideUrlLoading getQueryParameter exception " + e1);
        }

        // Null host and url become empty strings, so the equals and contains checks below never
        // see null.
        host = host == null ? "" : host;
        url = url == null ? "" : url;

        if (!url.equals("")) {
            // A non-empty url parameter is made absolute before it is compared with the domain
            // below.
            url = UrlRouter.INSTANCE.toAbsoluteUrl(url);
        }

        // 팝업 화면에서 도메인 url만 전달된 경우 로딩하지 않음
        if ((activity instanceof RecruitInfoAct) || (activity instanceof SubPopupAct) ||
             activity instanceof PopupAct ) {
            // On the popup screens, a navigation to the bare service domain is swallowed by
            // returning true, so the WebView loads nothing. The domain can appear as the URL
            // itself or as its url parameter.
            if (originalUrl.equals(ServerConfig.INSTANCE.getDomain()) ||
                    url.equals(ServerConfig.INSTANCE.getDomain())) {
                return true;
            }
            // The same check is repeated with the domain as UrlRouter.addTsXmlParam rewrites it.
            if (originalUrl.equals(UrlRouter.INSTANCE.addTsXmlParam(ServerConfig.INSTANCE.getDomain())) ||
                    url.equals(UrlRouter.INSTANCE.addTsXmlParam(ServerConfig.INSTANCE.getDomain()))) {
                return true;
            }
        }

        // Branch order matters. The first two branches only fall through to the code after the
        // chain, and every other branch returns. An intent: URL containing kakaolink: is caught
        // before the generic intent: branch.
        if ("toapp".equals(uri.getScheme())) {
            // toapp 스킴은 아래 UrlRouter 에서 처리
        } else if (ServerConfig.INSTANCE.isServiceHost(host) && (lowercaseUrl.contains("/login/login.asp") || lowercaseUrl.contains("logoutquiet.asp") || lowercaseUrl.contains("logout.asp"))) {
            // 로그인/로그아웃 페이지는 아래에서 처리
        } else if (lowercaseUrl.startsWith("kakaolink:") || (lowercaseUrl.startsWith("intent:") && lowercaseUrl.contains("kakaolink:"))) {
            try {
                if (activity != null) {
                    // A null activity skips the launch, but the URL is still consumed by the
                    // return below.
                    AppUtils.INSTANCE.openIntentUrl(activity.getApplicationContext(), originalUrl);
                }
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
            return true;
        } else if (lowercaseUrl.startsWith("tel:")) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and places no call. In
                // each branch like this, a failed start is only logged and the URL is consumed
                // either way.
                Intent i = new Intent(Intent.ACTION_DIAL, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
            return true;
        } else if (lowercaseUrl.endsWith(".mp3") || lowercaseUrl.endsWith(".mp4")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                String type = "audio/*";
                if (lowercaseUrl.endsWith(".mp4")) {
                    type = "video/mp4";
                }
                i.setDataAndType(uri, type);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
            return true;
        } else if (lowercaseUrl.contains("market.android.com/details?") || lowercaseUrl.contains("play.google.com/store/apps/details") || lowercaseUrl.startsWith("market://") || lowercaseUrl.startsWith("tstore://") || // 티스토어로 연결
                lowercaseUrl.startsWith("nidlogin://") || lowercaseUrl.startsWith("vnd.youtube") || host.contains("youtube.com")) { // 마켓으로 연결
            try {
                // Store links, the listed app schemes and the video host open in whichever app
                // handles ACTION_VIEW for the URI.
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.setData(uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
            return true;
        } else if (lowercaseUrl.startsWith("sms:") || lowercaseUrl.startsWith("mailto:")) {
            try {
                String action = Intent.ACTION_SENDTO;
                Intent i = new Intent(action, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (lowercaseUrl.startsWith("sms:")) {
                    String body = uri.getQueryParameter("body");
                    if (body != null) {
                        i.putExtra("sms_body", body);
                    }
                }
                activity.startActivity(i);
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
            return true;
        } else if (lowercaseUrl.startsWith("intent:") || lowercaseUrl.startsWith("vguardend:") || lowercaseUrl.startsWith("ispmobile:")) {
            try {
                // URI_INTENT_SCHEME parses the intent: syntax including its package. Only the
                // parsed data string is relaunched, as a plain ACTION_VIEW intent.
                Intent intent = Intent.parseUri(originalUrl, Intent.URI_INTENT_SCHEME);
                Logger2.INSTANCE.info("inicis intent getDataString : " + intent.getDataString());
                try {
                    uri = Uri.parse(intent.getDataString());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // When no app can handle it, ispmobile: shows the install dialog and intent:
                    // searches the market for the package named in the URL. vguardend: gets no
                    // fallback.
                    if (lowercaseUrl.startsWith("ispmobile:")) {
                        try {
                            showToInstallISPAppv1(activity);
                        } catch (Exception e) {
                            Logger2.INSTANCE.logException(e);
                        }
                    } else if (lowercaseUrl.startsWith("intent:")) {
                        // 설치되지 않은 앱은 마켓에서 검색
                        String packagename = Intent.parseUri(originalUrl, Intent.URI_INTENT_SCHEME).getPackage();
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://search?q=" + packagename));
                        activity.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                Logger2.INSTANCE.logException(e);
            }
            return true;
        } else if (lowercaseUrl.startsWith("http://mobile.vpay.co.kr") || lowercaseUrl.startsWith("https://mobile.inicis.com") || lowercaseUrl.startsWith("https://ksmobile.inicis.com") || lowercaseUrl.startsWith("https://www.ssgpay.com") ||
                lowercaseUrl.startsWith("https://pg-reseller-web.kakao.com") || lowercaseUrl.startsWith("https://bill.payco.com") || lowercaseUrl.startsWith("https://www.lpay.com") || lowercaseUrl.startsWith("https://kr.mpay.samsung.com") ||
                lowercaseUrl.startsWith("vguardend://") ||
                lowercaseUrl.contains("nid.naver.com")) {
            // 결제/네이버 로그인 페이지는 웹뷰에서 그대로 로딩
            redirecting = false;
            // Payment and login hosts stay inside the WebView because the base method returns
            // false. redirecting is cleared so a following outside URL is not routed away.
            return super.shouldOverrideUrlLoading(view, originalUrl);
        } else if (lowercaseUrl.contains("https://ekyc.naver.com/")) {
            // Returning false lets the WebView load this verification page itself, leaving
            // redirecting untouched.
            return false;
        } else {
            // 외부 링크는 OutLink 화면으로 연다
            if (redirecting && (!ServerConfig.INSTANCE.isServiceHost(host) || lowercaseUrl.contains("jkouttype=external")
                    || lowercaseUrl.contains("ghomepage")
                    || lowercaseUrl.contains("co_homepage_open.asp")
                    || lowercaseUrl.startsWith("http://ads.hiresite.example")
                    || lowercaseUrl.contains("yellow.contentsfeed.com"))) {
                // On a screen whose pageType is "pay", even outside links load in place, with
                // redirecting cleared first.
                if (activity.pageType != null && activity.pageType.length() != 0) {
                    if (activity.pageType.equals("pay")) {
                        redirecting = false;
                        return super.shouldOverrideUrlLoading(view, originalUrl);
                    }
                }
                try {
                    // skipOutLinkOnce is a one-shot pass. An OutLinkAct consumes it by resetting
                    // it and loading this URL in place, so the next outside URL goes through
                    // routeByUiType again.
                    if (activity instanceof OutLinkAct && UrlRouter.skipOutLinkOnce) {
                        UrlRouter.skipOutLinkOnce = false;
                        return super.shouldOverrideUrlLoading(view, originalUrl);
                    }
                    Bundle bundle = new Bundle();
                    // uitype defaults to "3". For the one site host tested below, URLs without
                    // Open_Stat=mobile use their own uitype parameter, or "1" if absent. The
                    // parent screen's pageCode and pageType are passed when there is a parent.
                    String uiType = "3";
                    if (host.equals("www.hiresite.example") && !originalUrl.contains("Open_Stat=mobile")) {
                        String uiTypeParam = uri.getQueryParameter("uitype");
                        uiType = uiTypeParam != null ? uiTypeParam : "1";
                    }
                    bundle.putString("uitype", uiType);
                    bundle.putString("url", originalUrl);
                    BaseAct parentAct = activity.parentAct;
                    UrlRouter.INSTANCE.routeByUiType(activity, bundle, parentAct == null ? null : parentAct.pageCode, parentAct != null ? parentAct.pageType : null, -1);
                } catch (Exception e) {
                    Logger2.INSTANCE.logException(e);
                }
                return true;
            }

            // Anything else, including service-host pages while redirecting is false, goes to the
            // base method and loads in the WebView.
            return super.shouldOverrideUrlLoading(view, originalUrl);
        }
        // Reached only by toapp URLs and service-host login or logout pages. Because the lowercase
        // copy is checked, a TabStat=1 parameter matches too.
        if (lowercaseUrl.contains("/login/login.asp") && lowercaseUrl.contains("tabstat=1")) {
            // 이미 로그인된 C/S 타입 회원이면 메인 화면으로 이동
            if (LoginStore.loginInfo.isLogin() &&
                    ("C".equals(LoginStore.loginInfo.getType()) || "S".equals(LoginStore.loginInfo.getType()))) {
                UrlRouter.INSTANCE.openLink(activity, "toapp://gomain?url=" + UrlConfig.getMainUrl(), "", false);
                return true;
            }
        }

        // The remaining app-scheme and login/logout URLs are decided by
        // UrlRouter.shouldOverrideUrl. It receives both URL forms, both parsed URIs, the extracted
        // url parameter and whether the host is a service host.
        return UrlRouter.INSTANCE.shouldOverrideUrl(activity, originalUrl, url, lowercaseUrl, uri, lowercaseUri, ServerConfig.INSTANCE.isServiceHost(host));
    }

    /**
     * ISP 앱 설치 안내 다이얼로그를 띄우고 현재 화면을 닫는다.
     *
     * @param context 다이얼로그를 띄울 화면
     */
    private void showToInstallISPAppv1(final Context context) {

        // Create the Alert dialog
        AlertDialog.Builder buider = new AlertDialog.Builder(context);

        String msg = context.getString(R.string.ispmobile_msg);
        String btnTxt = context.getString(R.string.ispmobile_install);
        // The positive button is handled by DialogClickListener, given this client and the code 5;
        // its behaviour is defined there.
        DialogInterface.OnClickListener clickPlayISP = new DialogClickListener(UrlWebViewClient.this, 5);

        buider.setMessage(msg).setPositiveButton(btnTxt, clickPlayISP).setNegativeButton(null, null).setCancelable(false);
        // The dialog cannot be dismissed without the button, and the hosting screen is backed out
        // once it is. context must be a BaseAct or the cast throws.
        buider.setOnDismissListener(dialog -> ((BaseAct) context).onBackPressed());
        buider.show().setCancelable(false);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // A null view ends the call before the base class runs.
        if (view == null) {
            return;
        }
        super.onReceivedError(view, req, rerr);

        try {
            // This overload reports only on API 23 and above. The SDK check in the other overload
            // keeps that one silent there, so each main-frame error reaches the listeners once.
            if (Build.VERSION.SDK_INT >= 23) {
                // Failures of sub-resources such as images or scripts are dropped; only the main
                // document's failure is passed on.
                if (rerr == null || req == null || !req.isForMainFrame()) {
                    return;
                }
                Logger2.INSTANCE.info("onReceivedError : " + rerr.getErrorCode() + ", " + rerr.getDescription());
                // Only main-frame errors are reported, with the failing request URL. When the
                // request has no URL, nothing is reported.
                String url = req.getUrl() != null ? req.getUrl().toString() : null;
                if (url != null) {
                    if (activity instanceof WebViewEventListener) {
                        WebViewEventListener l = (WebViewEventListener) activity;
                        if (l != null) {
                            l.onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), url);
                        }
                    }
                    if (fragmentListener != null) {
                        fragmentListener.onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), url);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);

        try {
            // Below API 23 this older overload is the reporting path. Like the newer one, it tells
            // the activity listener first and then fragmentListener.
            if (Build.VERSION.SDK_INT < 23) {
                Logger2.INSTANCE.info("onReceivedError : " + errorCode + ",failingUrl : " + failingUrl);
                if (activity instanceof WebViewEventListener) {
                    WebViewEventListener l = (WebViewEventListener) activity;
                    if (l != null) {
                        l.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }
                if (fragmentListener != null) {
                    fragmentListener.onReceivedError(view, errorCode, description, failingUrl);
                }

            }
        } catch (Exception ex) {

        }
    }
}
