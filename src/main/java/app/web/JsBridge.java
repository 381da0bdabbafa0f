/*
 * Exposes native functions to JavaScript running in a WebView. Each @JavascriptInterface method
 * takes values from the page and either computes a result directly or posts a Runnable to the main
 * thread, because bridge calls arrive on a WebView background thread and not the UI thread. Upload
 * and attach requests first write their arguments into static DownloadHelper fields and only then
 * post the media picker, so the picker sees the values of the latest call. Handlers doing their
 * own work wrap it in try blocks that log or drop exceptions; those that only post a Runnable have
 * no handler of their own.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.webkit.JavascriptInterface;

import app.background.MessagingRunnable;
import app.background.CriteoListRunnable;
import app.background.JobRunnable;
import app.background.LinkRunnable;
import app.background.MultiTaskRunnable;

import app.base.BaseAct;

import app.background.EventRunnable;

import app.link.DownloadHelper;
import app.link.UrlRouter;

import app.log.Logger2;

import app.login.handler.LoginCallbackRunnable;

import app.store.AppOrStoreRunnable;

import app.tracking.TrackingTask;

import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.web.JKWebView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

public final class JsBridge {

    /**
     * Host activity: supplies resources and display metrics, receives posted messages, launches
     * intents and hosts the picker dialogs.
     */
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
        // Returns a pixel height derived from the screen height. A dp value that shrinks as the
        // display gets taller is converted to pixels with the display density, and the fraction is
        // truncated.
        BaseAct act;
        float realHeight;
        float dpHeight;
        try {
            final float STD_CANVAS_HEIGHT  = 2792.0F;
            final float STD_DP_HEIGHT      = 25.0F;
            act = activity;
            // Worked example: with heightPixels 1396 this gives 2792 / 1396 * 25 = 50 dp, and at
            // density 2.0 the conversion below yields 100 px. A heightPixels of 0 makes the value
            // infinite, which the final int cast turns into Integer.MAX_VALUE.
            realHeight = STD_CANVAS_HEIGHT / act.getResources().getDisplayMetrics().heightPixels * STD_DP_HEIGHT;
            // Starting at 0 means a failure in the conversion below still returns 0.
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
        // The cast truncates toward zero, so 99.9 px is returned as 99.
        return (int) dpHeight;
    }

    @JavascriptInterface
    public final void facebookadevent(final String id, final String name) {
        try {
            // Only name is passed on to the posted job; id appears only in this log line.
            Logger2.INSTANCE.info("facebookadevent id : " + id + ",name : " + name);
            new Handler(Looper.getMainLooper()).post(new JobRunnable(name, this, 8));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void goAppOrStore(final String pkgName, final int chkDB) {
        // The runnable receives this bridge with the package name and check flag unchanged;
        // nothing is checked here.
        new Handler(Looper.getMainLooper()).post(new AppOrStoreRunnable(this, pkgName, chkDB));
    }

    @JavascriptInterface
    public final void goDeeplinkOrStore(final String link, final String deepChk) {
        // Unlike goDeeplink, the launch logic lives in this class (openDeeplinkOrStore) and runs
        // on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> openDeeplinkOrStore(link, deepChk));
    }

    @JavascriptInterface
    public final void goDeeplink(final String link, final String deepChk) {
        new Handler(Looper.getMainLooper()).post(new LinkRunnable(link, this, deepChk));
    }

    @JavascriptInterface
    public final void fileupload(final String uploadkind, final String save_dir, final String callbackFunctionName) {
        try {
            Logger2.INSTANCE.info("fileupload form_type : " + uploadkind + ",gi_no : " + save_dir + ",uploadjavascript : " + callbackFunctionName);
            // Clearing the attach-only fields keeps values from an earlier fileattach call out of
            // this upload.
            DownloadHelper.pageTitle = null;
            DownloadHelper.recentFileNames = null;
            // The three arguments are stored as mimeType, saveDir and referer. They must be set
            // before the picker is posted, because DownloadHelper reads them from these static
            // fields.
            DownloadHelper.mimeType = uploadkind;
            DownloadHelper.saveDir = save_dir;
            DownloadHelper.referer = callbackFunctionName;
            // This picker call differs from the one in fileattach only in its third argument:
            // false here, true there.
            new Handler(Looper.getMainLooper()).post(() -> DownloadHelper.INSTANCE.showMediaPickerDialog(activity, null, false, false));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void fileattach(final String link, final String[] orgFilenames, final String callbackFunctionName) {
        try {
            Logger2.INSTANCE.info("fileattach uploadpath : " + link);
            DownloadHelper.pageTitle = link;
            // The file names are copied into a new mutable list. A null array throws here and is
            // logged by the catch below, so no picker opens.
            DownloadHelper.recentFileNames = new java.util.ArrayList<>(Arrays.asList(orgFilenames));
            // The upload-only fields are reset, mirroring fileupload.
            DownloadHelper.mimeType = null;
            DownloadHelper.saveDir = null;
            DownloadHelper.referer = callbackFunctionName;
            new Handler(Looper.getMainLooper()).post(() -> DownloadHelper.INSTANCE.showMediaPickerDialog(activity, null, true, false));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void jktoappHandler(String webUrl) {
        // webUrlRf carries the URL in its original case, after the rewrite below, to the UI-thread
        // runnable. The Ref holders hand values fixed here to that runnable.
        final Ref.ObjectRef<String> webUrlRf = new Ref.ObjectRef<>();
        webUrlRf.element = webUrl;
        // For URLs containing this marker, one URL-encoded fragment is swapped for another before
        // any parsing, and both the local copy and the holder are updated.
        if (webUrl.contains("naver.")) {
            webUrl = webUrl.replace("v4.map.naver.com%2f%3f", "m.map.naver.com%2fmap.nhn%3f");
            webUrlRf.element = webUrl;
        }

        Logger2.INSTANCE.info("jktoappHandler toapp : " + webUrl);

        try {
            // 원본 보관용.
            String orgToapp = webUrl;
            // urlUri is parsed from the lowercased text, with the default locale. origUri keeps
            // the page's case, so the host and query values below come from the unlowered URL.
            webUrl = webUrl.toLowerCase(Locale.getDefault());

            Uri origUri = Uri.parse(orgToapp);
            Uri urlUri = Uri.parse(webUrl);

            final Ref.ObjectRef<String> chkScheme = new Ref.ObjectRef<>();
            final Ref.ObjectRef<String> chkUrl = new Ref.ObjectRef<>();

            // The host of the original URL is what is passed on as the scheme value.
            chkScheme.element = origUri.getHost();
            // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
            // such as mailto:x. This lookup therefore has its own try, and a failure only leaves
            // chkUrl null.
            try {
                chkUrl.element = origUri.getQueryParameter("url");
                if (chkUrl.element == null) {
                    // The lowercase url parameter wins, and Url is read only when url is absent.
                    String strCurl = origUri.getQueryParameter("Url");
                    chkUrl.element = strCurl;
                }
            } catch (Exception e) {
                Logger2.INSTANCE.info("jktoappHandler exception " + e);
            }

            // Both values are normalised to empty strings, so the runnable receives a string for
            // each instead of null.
            if (chkScheme.element == null) {
                chkScheme.element = "";
            }
            if (chkUrl.element == null) {
                chkUrl.element = "";
            }

            // URI Fix.
            if (chkUrl.element != null && !chkUrl.element.equals("")) {
                chkUrl.element = UrlRouter.INSTANCE.toAbsoluteUrl(chkUrl.element);
            }

            // All seven values go to LoginCallbackRunnable, which runs on the UI thread.
            activity.runOnUiThread(new LoginCallbackRunnable(this, webUrlRf, chkUrl, webUrl, origUri, urlUri, chkScheme));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @JavascriptInterface
    public final void noti_cnt_change(final String onOff) {
        try {
            // Only a MainAct receives the message; on any other activity the call does nothing.
            if (activity instanceof MainAct) {
                Message mgs = Message.obtain();
                // 1의 경우 on이고 그외에는 off.
                if (onOff.equals("1")) {
                    mgs.arg2 = 1;
                } else {
                    mgs.arg2 = 0;
                }
                // arg2 carries the on/off state and what carries the message code. A null onOff
                // throws in equals, and the catch drops the exception silently.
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
        new Handler(Looper.getMainLooper()).post(new MessagingRunnable(this, gubun, 3));
    }

    @JavascriptInterface
    public final void criteo_main() {
        // A shared Runnable constant is posted, so this call passes nothing from the page.
        new Handler(Looper.getMainLooper()).post(TrackingTask.CRITEO_MAIN);
    }

    @JavascriptInterface
    public final void criteo_list(final String gi_no) {
        new Handler(Looper.getMainLooper()).post(new CriteoListRunnable(gi_no, this));
    }

    @JavascriptInterface
    public final void criteo_onpass(final String integrated_id, String items) {
        new Handler(Looper.getMainLooper()).post(new EventRunnable(this, integrated_id, items, null, 2));
    }

    /** Opens the deep link; when no app takes it and deepChk is set, opens the store page of its package. */
    private void openDeeplinkOrStore(String link, String deepChk) {
        try {
            // URI_INTENT_SCHEME also parses intent: URIs, including the package they name, so the
            // parsed package is available to the store fallback below.
            Intent intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
            // Adding CATEGORY_BROWSABLE and clearing the component and selector means the parsed
            // link cannot name an explicit target; only activities accepting browsable links can
            // be resolved.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // setFlags replaces every flag parsed from the URI with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (deepChk != null && !deepChk.equals("") && intent.getPackage() != null) {
                    Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage()));
                    store.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(store);
                }
            }
        } catch (Exception e) {
            // URI parse errors and a failed store launch both end up here and are logged.
            Logger2.INSTANCE.logException(e);
        }
    }
}
