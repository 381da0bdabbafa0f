/*
 * Hosts a WebView page's browser-side UI inside a BaseAct: fullscreen video, permission and
 * geolocation prompts, file choosers, console logging and JavaScript alert/confirm dialogs.
 * Fullscreen state is shared by onShowCustomView, onHideCustomView and setFullscreen through
 * customView, customViewContainer and customViewCallback; a non-null customView means fullscreen
 * is active, and show must come before hide. File choosers pass their callback on through the
 * static DownloadHelper.filePathCallback. JavaScript dialogs store their JsResult in
 * pendingJsResult and then either show a local dialog or call a dialog method chosen by the
 * concrete activity type.
 */
package app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.aldarix.app.R;
import com.aldarix.app.view.comm.CommAct;
import com.aldarix.app.view.order.AdsRequestAct;
import com.aldarix.app.view.order.AdsUseAct;
import com.aldarix.app.view.order.OrderPayAct;

import app.base.BaseAct;
import app.base.MultiActionDialogClickListener;
import app.link.DownloadHelper;
import app.log.Logger2;
import app.ui.dialog.DialogFactory;

public final class CustomWebChromeClient extends WebChromeClient {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by onJsAlert and onJsConfirm before any dialog is chosen; each call overwrites the
     * previous value, and this class never clears it.
     */
    public JsResult pendingJsResult;
    public BaseAct activity;
    /**
     * Non-null exactly while a fullscreen view is shown; it is the guard checked at the start of
     * both onShowCustomView and onHideCustomView.
     */
    public View customView;
    public FullscreenContainer customViewContainer;
    /**
     * Kept so onHideCustomView can tell the WebView that its custom view has been dismissed.
     */
    public CustomViewCallback customViewCallback;

    public CustomWebChromeClient(BaseAct activity) {
        super();
        this.activity = activity;
    }

    /**
     * Changes FLAG_FULLSCREEN on the window's attributes, then writes them back. Entering
     * fullscreen also allows sensor rotation and hides navigation in sticky immersive mode.
     * Leaving does not reset orientation; onHideCustomView sets portrait afterwards.
     */
    public final void setFullscreen(boolean enabled) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // Es werden benötigte Einstellungen für den Vollbildmodus vorgenommen
        if (enabled) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // The OR sets only the fullscreen bit and keeps every other window flag; the AND with
            // its complement below clears only that bit.
            winParams.flags |= bits;
            win.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            winParams.flags &= ~bits;
            if (customView != null) {
                // onHideCustomView calls this before nulling customView, so on exit the video
                // view's own system UI flags are reset here too.
                customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // The flag changes are made on an attributes object and have no effect until they are set
        // on the window again.
        win.setAttributes(winParams);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A new ARGB_8888 bitmap starts fully transparent, so this 10x10 image replaces the
        // default poster shown before a video starts.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs the text, level and source id on separate lines, then returns the default result so
        // console handling is otherwise unchanged.
        Logger2.INSTANCE.print("WebConsolLog", consoleMessage.message() + "\n" + consoleMessage.messageLevel() + "\n" + consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // A null request is passed straight to the default implementation.
        if (null == request) {
            super.onPermissionRequest(null);
        } else {
            try {
                // A finishing activity cannot show a dialog, so the request is refused at once
                // rather than left pending.
                if (activity.isFinishing()) {
                    request.deny();
                    return;
                }
                // The dialog text is the origin followed by one line per requested resource, for
                // example the origin and then android.webkit.resource.VIDEO_CAPTURE.
                StringBuilder msg = new StringBuilder();
                msg.append(String.valueOf(request.getOrigin()));
                String[] resources = request.getResources();
                if (resources != null) {
                    for (String res : resources) {
                        msg.append("\n").append(res);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Not cancelable, so the user has to choose: agree grants every requested
                // resource, cancel denies the whole request.
                builder.setTitle(null)
                        .setCancelable(false)
                        .setMessage(msg.toString())
                        .setPositiveButton(activity.getString(R.string.agree), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(request.getResources());
                            }
                        })
                        .setNeutralButton(null, null)
                        .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        });
                builder.show();
            } catch (Exception e) {
                // If building or showing the dialog throws, the request is denied so the page does
                // not wait forever.
                Logger2.INSTANCE.logException(e);
                request.deny();
            }
        }

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The activity is cast to WebViewEventListener; if it does not implement it, the
        // ClassCastException is swallowed and progress is ignored.
        try {
            //로딩바 진행률 처리
            ((WebViewEventListener) activity).onProgressChanged(view, newProgress);
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; calls with a null view or callback are dropped.
        if (view != null && callback != null) {
            this.onShowCustomView(view, callback);
        }

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {

        try {
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                // Only one custom view at a time: a second request is dismissed through its own
                // callback and the current view stays.
                callback.onCustomViewHidden();
                return;
            }



            // Es werden benötigte Einstellungen für das Vollbild ausgeführt
            // 1. Vollbild aktivieren
            // 2. Ausblenden der Bild- und Statusleiste
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The container goes straight onto the decor view with MATCH_PARENT in both
            // directions, so it covers the whole window, action bar included.
            FrameLayout frame = (FrameLayout) activity.getWindow().getDecorView();

            Context ctx = activity.getApplicationContext();
            customViewContainer = new FullscreenContainer(ctx);
            customViewContainer.addView(view, params);
            frame.addView(customViewContainer, params);

            customViewContainer.setVisibility(View.VISIBLE);
            // Brings the container above the content views already in the decor view.
            customViewContainer.bringToFront();


            // 전체 화면 완료
            customView = view;
            customViewCallback = callback;

            // Fullscreen is switched on after the view is attached.
            setFullscreen(true);
            super.onShowCustomView(view, callback);
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    // Es wird keine Berührung (abfangen) des Ereignisses (einschließlich Menü anzeigen) durch die Webansicht zugelassen
    public static final class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context ctx) {
            super(ctx);
            // Black fills any area the video view does not cover.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onHideCustomView() {
        try {

            // A hide with no active custom view does nothing, so repeated calls are harmless.
            if (customView == null) {
                return;
            }
            // Es werden benötigte Einstellungen für die Rückkehr zum ursprünglichen Bildschrim ausgeführt
            setFullscreen(false);

            // Ansicht ausblenden
            if (customViewContainer != null) {
                customViewContainer.setVisibility(View.INVISIBLE);
            }

            FrameLayout frame = (FrameLayout) activity.getWindow().getDecorView();
            // The container is removed and both references are cleared so the guard in
            // onShowCustomView accepts the next video.
            frame.removeView(customViewContainer);
            customViewContainer = null;

            customView = null;

            if (customViewCallback != null) {
                // Tells the WebView the custom view is gone so it can resume its normal rendering.
                customViewCallback.onCustomViewHidden();
            }


            // Hochformat wiederherstellen
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Fokus von der Webansicht entfernen
            View webView = activity instanceof CommAct ? ((CommAct) activity).webView : null;
            if (webView != null) {
                webView.clearFocus();
            }


        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        // startActivityForResult passes this code back to the activity's onActivityResult along
        // with the chooser's result.
        int requestCode=1046;
        String[] accectTypeList;
        try {
            // Cancel any pending file chooser callback
            ValueCallback existingCallback = DownloadHelper.filePathCallback;
            if (existingCallback != null) {
                try {
                    existingCallback.onReceiveValue(null);
                } catch (Exception ignored) {
                }
                DownloadHelper.filePathCallback = null;
            }

            // Stored in the static field before any picker opens, so it stays available after this
            // method returns.
            DownloadHelper.filePathCallback = filePathCallback;

            if (fileChooserParams != null) {
                accectTypeList = fileChooserParams.getAcceptTypes();
                if (accectTypeList[0] != null && accectTypeList[0].contains("image")) {
                    boolean get = DownloadHelper.INSTANCE.showMediaPickerDialog(activity, FileChooserCancelListener.instance, false, false);
                    if (!get) {
                        filePathCallback.onReceiveValue(null);
                    }
                } else if (accectTypeList[0] != null && accectTypeList[0].contains("video")) {
                    boolean get = DownloadHelper.INSTANCE.showMediaPickerDialog(activity, GeoPermissionCancelListener.instance, false, true);
                    if (!get) {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {

                    Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    getContentIntent.setType(accectTypeList[0] == null || accectTypeList[0].equals("") ? "*/*" : accectTypeList[0]);

                    Intent chooserIntent = Intent.createChooser(getContentIntent, "파일 선택하기");
                    activity.startActivityForResult(chooserIntent, requestCode);

                }
            }
            else{
                // Without chooser parameters the request is cancelled at once.
                filePathCallback.onReceiveValue(null);
            }
        } catch (Exception e2) {
            // Any exception on the way ends the request with null so the page is not left waiting.
            filePathCallback.onReceiveValue(null);
        }
        // Always true, which tells the WebView the callback is answered here or later rather than
        // by the default chooser.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            // Once the user agrees, GEO_ALERT is stored as true and every later prompt is granted
            // without a dialog.
            final boolean remember = prefs.getBoolean("GEO_ALERT", false);
            if (!remember) {
                Context mContext = activity;
                String mLocationService = activity.getString(R.string.dialog_location_msg);
                String mAllow = activity.getString(R.string.agree);

                DialogInterface.OnClickListener geoPermissionAllowListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // origin, allow, remember
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("GEO_ALERT", true);
                        editor.apply();

                        // The last argument is false, so the WebView does not keep the grant
                        // itself; the stored preference is what skips the dialog next time.
                        callback.invoke(origin, true, false);
                    }
                };
                String mDeny = activity.getString(R.string.cancel);
                DialogInterface.OnClickListener geoPermissionDenyListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A denial is not stored, so the dialog appears again on the next prompt.
                        callback.invoke(origin, false, false);
                    }
                };
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setTitle(null)
                        .setCancelable(false)
                        .setMessage(mLocationService)
                        .setPositiveButton(mAllow, geoPermissionAllowListener)
                        .setNeutralButton(null, null)
                        .setNegativeButton(mDeny, geoPermissionDenyListener);
                builder1.show();
            } else {
                callback.invoke(origin, true, false);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        try {
            // Stored before the branching so that the activity-specific dialogs below can reach
            // the result through this client.
            pendingJsResult = result;

            // The activity's type picks the dialog; the first argument is false here and true in
            // onJsConfirm.
            if (activity instanceof AdsUseAct) {

                ((AdsUseAct) activity).showPayAlarm(false, message);
            } else if (activity instanceof OrderPayAct) {

                ((OrderPayAct) activity).showDialog(false, message, false);
            } else if (activity instanceof AdsRequestAct) {
                ((AdsRequestAct) activity).showPayAlarmWithConfirm(false, message);
            } else {
                // A finishing activity cannot show the dialog, so the alert is cancelled and the
                // page continues.
                if (activity.isFinishing()) {
                    result.cancel();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(null)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton("확인", new MultiActionDialogClickListener(this, result, 2))
                            .setNeutralButton(null, null)
                            .setNegativeButton(null, null);
                    AlertDialog dialog = builder.show();
                    // Not cancelable is applied to the shown dialog too, so back or an outside
                    // touch cannot close it without a result.
                    dialog.setCancelable(false);
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
        // Returning true, even after an exception, tells the WebView that this client answers the
        // JsResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
        try {
            pendingJsResult = result;

            if (activity instanceof AdsUseAct) {
                ((AdsUseAct) activity).showPayAlarm(true, message);
            } else if (activity instanceof OrderPayAct) {
                ((OrderPayAct) activity).showDialog(true, message, false);
            } else if (activity instanceof AdsRequestAct) {
                ((AdsRequestAct) activity).showPayAlarmWithConfirm(true, message);
            } else {

                // Same finishing check as onJsAlert: the confirm is cancelled instead of shown.
                if (activity.isFinishing()) {
                    result.cancel();
                } else {
                    // Both the confirm and the cancel listener receive this client and the result,
                    // and the dialog returned by the factory is made not cancelable.
                    new DialogFactory(activity).createConfirmDialog(message, new DialogClickListener(this, result, 1), new CancelDialogClickListener(this, result, 1)).setCancelable(false);
                }
            }

        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
        // True tells the WebView not to show its own confirm dialog.
        return true;
    }


}
