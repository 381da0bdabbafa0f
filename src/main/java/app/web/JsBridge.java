package app.web;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.webkit.JavascriptInterface;

import app.background.BridgeTaskRunnable;
import app.background.CriteoListRunnable;
import app.background.JobRunnable;
import app.background.LinkRunnable;
import app.background.MultiTaskRunnable;

import app.base.BaseAct;

import app.event.EventRunnable;

import app.link.DownloadHelper;
import app.link.UrlRouter;

import app.log.Logger2;

import app.login.handler.LoginCallbackRunnable;

import app.store.AppOrStoreRunnable;

import app.tracking.TrackingTask;

import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.web.JKWebView;

import java.util.Locale;

public final class JsBridge {

    public final BaseAct        activity;
    public final JKWebView      webView;

    public JsBridge(BaseAct act, JKWebView webView) {
        this.activity = act;
        this.webView = webView;
    }

    // =========================================================================
    // js Bridge 함수
    // =========================================================================
    @JavascriptInterface
    public final int getmainbar_height(){
        BaseAct act;
        float realHeight;
        float dpHeight;
        try {
            final float STD_CANVAS_HEIGHT  = 2792.0F;
            final float STD_DP_HEIGHT      = 25.0F;
            act = activity;
            realHeight = STD_CANVAS_HEIGHT / act.getResources().getDisplayMetrics().heightPixels * STD_DP_HEIGHT;
            dpHeight = 0.0F;
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
            return 0;
        }
        try {
            dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, realHeight, act.getResources().getDisplayMetrics());
        } catch (Exception e) {
            // Do nothing.
        }
        return (int) dpHeight;
    }

    @JavascriptInterface
    public final void facebookadevent(final String id, final String name) {
        try {
            Logger2.INSTANCE.info("facebookadevent id : " + id + ",name : " + name);
            new Handler(Looper.getMainLooper()).post(new JobRunnable(name, this, 8));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void goAppOrStore(final String pkgName, final int chkDB) {
        new Handler(Looper.getMainLooper()).post(new AppOrStoreRunnable(this, pkgName, chkDB));
    }

    @JavascriptInterface
    public final void goDeeplinkOrStore(final String link, final String deepChk) {
        new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.e_2(link, this, deepChk, 3));
    }

    @JavascriptInterface
    public final void goDeeplink(final String link, final String deepChk) {
        new Handler(Looper.getMainLooper()).post(new LinkRunnable(link, this, deepChk));
    }

    @JavascriptInterface
    public final void fileupload(final String uploadkind, final String save_dir, final String callbackFunctionName) {
        try {
            Logger2.INSTANCE.info("fileupload form_type : " + uploadkind + ",gi_no : " + save_dir + ",uploadjavascript : " + callbackFunctionName);
            DownloadHelper.uploadPath = null;
            DownloadHelper.uploadFileNames = null;
            DownloadHelper.formType = uploadkind;
            DownloadHelper.giNo = save_dir;
            DownloadHelper.resultJavaScript = callbackFunctionName;
            new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.k_2(this, 13));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void fileattach(final String link, final String[] orgFilenames, final String callbackFunctionName) {
        try {
            Logger2.INSTANCE.info("fileattach uploadpath : " + link);
            DownloadHelper.uploadPath = link;
            DownloadHelper.uploadFileNames = rj.l_2.L0(orgFilenames);
            DownloadHelper.formType = null;
            DownloadHelper.giNo = null;
            DownloadHelper.resultJavaScript = callbackFunctionName;
            new Handler(Looper.getMainLooper()).post(new androidx.activity.c_2(this, 10));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void jktoappHandler(String webUrl) {
        final ck.w_2 webUrlRf = new ck.w_2<>();
        webUrlRf.a = webUrl;
        if (pm.p_2.O0(webUrl, "naver.", false)) {
            webUrl = pm.l_2.K0(webUrl, "v4.map.naver.com%2f%3f", "m.map.naver.com%2fmap.nhn%3f");
            webUrlRf.a = webUrl;
        }

        Logger2.INSTANCE.info("jktoappHandler toapp : " + webUrl);

        try {
            // 원본 보관용.
            String orgToapp = webUrl;
            webUrl = webUrl.toLowerCase(Locale.getDefault());

            Uri origUri = Uri.parse(orgToapp);
            Uri urlUri = Uri.parse(webUrl);

            final ck.w_2 chkScheme = new ck.w_2<>();
            final ck.w_2 chkUrl = new ck.w_2<>();

            chkScheme.a = origUri.getHost();
            try {
                chkUrl.a = origUri.getQueryParameter("url");
                if (chkUrl.a == null) {
                    String strCurl = origUri.getQueryParameter("Url");
                    chkUrl.a = strCurl;
                }
            } catch (Exception e) {
                Logger2.INSTANCE.info("jktoappHandler exception " + e);
            }

            if (chkScheme.a == null) {
                chkScheme.a = "";
            }
            if (chkUrl.a == null) {
                chkUrl.a = "";
            }

            // URI Fix.
            if (chkUrl.a != null && !chkUrl.a.equals("")) {
                chkUrl.a = UrlRouter.INSTANCE.toAbsoluteUrl((String) chkUrl.a);
            }

            activity.runOnUiThread(new LoginCallbackRunnable(this, webUrlRf, chkUrl, webUrl, origUri, urlUri, chkScheme));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void noti_cnt_change(final String onOff) {
        try {
            if (activity instanceof MainAct) {
                Message mgs = Message.obtain();
                // 1의 경우 on이고 그외에는 off.
                if (onOff.equals("1")) {
                    mgs.arg2 = 1;
                } else {
                    mgs.arg2 = 0;
                }
                mgs.what = 2065;
                activity.postMessage(mgs);
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }

    @JavascriptInterface
    public final void chk_app_down(String chk) {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(chk, this, 8));
    }

    @JavascriptInterface
    public final void criteo_guin(final String gubun) {
        new Handler(Looper.getMainLooper()).post(new BridgeTaskRunnable(this, gubun, 3));
    }

    @JavascriptInterface
    public final void criteo_main() {
        new Handler(Looper.getMainLooper()).post(TrackingTask.CRITEO_MAIN);
    }

    @JavascriptInterface
    public final void criteo_list(final String gi_no) {
        new Handler(Looper.getMainLooper()).post(new CriteoListRunnable(gi_no, this));
    }

    @JavascriptInterface
    public final void criteo_onpass(final String integrated_id, String items) {
        new Handler(Looper.getMainLooper()).post(new EventRunnable(this, integrated_id, items, 2));
    }
}
