/*
 * Scales view sizes designed for a 720x1280 reference screen to the current display, read from the
 * activity window each call. Each size is the design value's share of the reference dimension,
 * multiplied by the display dimension capped at the 720:1280 box implied by the other dimension,
 * so long or wide screens keep the design's proportions. setWidth and setHeight write into the
 * view's existing LayoutParams and setWidthAndHeight applies both in that order. Errors are logged
 * through Logger2, and scaledSize then returns 0.
 */
package app.log;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenScaler {
    public static final ScreenScaler instance = null;

    static {
        new ArrayList<>();
    }

    /**
     * Example on 1080x2400: ratio = 100/1280 = 0.078125, hFull = 1080 * 1.7777778 = 1920; height
     * 2400 is at least 1920, so the result is 0.078125 * 1920 = 150.
     */
    public static int scaledSize(AppCompatActivity activity, float origianlSize) { // 720 * 1280
        Intrinsics.checkNotNullParameter(activity, "activity");
        int sz;
        try {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            int height = point.y;
            int width = point.x;

            float ratio = origianlSize / 1280f;
            // 1.7777778 is 1280/720, the height a reference-proportioned screen of this width
            // would have.
            float hFull = width * 1.7777778f;

            // Uses the smaller of the real height and hFull, then truncates toward zero by the int
            // cast.
            sz = (int) (height >= hFull ? ratio * hFull : ratio * height);
        }
        catch(Exception e) {
            Logger2.instance.logException(e);
            sz = 0;
        }

        return sz;
    }

    /**
     * Example on 1600x2560: wFull = 2560 * 0.5625 = 1440, width 1600 exceeds it, so a design width
     * of 532 becomes (532/720) * 1440 = 1064 px.
     */
    public static void setWidth(AppCompatActivity activity, View buttonSave, float origianlWidth) { // 720 * 1280
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            int height = point.y;
            int width = point.x;

            float ratio = origianlWidth / 720f;
            // The view must already carry LayoutParams; a null here throws inside the try and is
            // only logged.
            ViewGroup.LayoutParams lp = buttonSave.getLayoutParams();
            float wFull = height * 0.5625f;

            if(width >= wFull) {
                lp.width = (int)(ratio * wFull);

            } else {
                lp.width = (int)(ratio * width);
            }

            buttonSave.setLayoutParams(lp);
        }
        catch(Exception e) {
            Logger2.instance.logException(e);
        }
    }

    /**
     * Mirrors setWidth on the vertical axis, e.g. on 1080x1920 a design height of 432 becomes
     * (432/1280) * 1920 = 648 px.
     */
    public static void setHeight(AppCompatActivity activity, View buttonSave, float origianlHeight) { // 720 * 1280
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            int height = point.y;
            int width = point.x;

            float ratio = origianlHeight / 1280f;
            ViewGroup.LayoutParams lp = buttonSave.getLayoutParams();
            float hFull = width * 1.7777778f;

            if(height >= hFull) {
                lp.height = (int)(ratio * hFull);

            } else {
                lp.height = (int)(ratio * height);
            }

            buttonSave.setLayoutParams(lp);

        }
        catch(Exception e) {
            Logger2.instance.logException(e);
        }
    }

    /**
     * Both calls edit the same LayoutParams object and set it twice, so the width from the first
     * call survives the second.
     */
    public static void setWidthAndHeight(AppCompatActivity activity, View buttonSave, float small1x, float small1y) { // 720 * 1280
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            setWidth(activity, buttonSave, small1x);
            setHeight(activity, buttonSave, small1y);
        }
        catch(Exception e) {
            Logger2.instance.logException(e);
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Sets a white status bar with dark icons; setSystemUiVisibility replaces the whole flag
        // set with the light-status-bar flag alone.
        Window window = activity.getWindow();

        // 상태바 흰색으로 [위에 status bar(안드로이드 알람창) - 시계, 배터리 연결버튼 나타나는 화면부분]
        window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.white));

        // 상태바 아이콘, 글씨 검게 [어두운 색의 글씨가 투명색이나 밝은색 배경과 만났을 때 인식이 불가능, 검정색으로 변경해줌]
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void adjustGroup(AppCompatActivity activity, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
