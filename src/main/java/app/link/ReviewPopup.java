/*
 * Decides when to ask the user for a store review and builds the dialog that asks.
 * shouldShowReview needs a non-empty member join date in LoginStore and an allow_review_popup flag
 * that is still true; ReviewPopupClickListener mode 0 clears that flag once the user agrees. If
 * the user has never closed the popup, it waits until more than seven days after joining. After a
 * close, ClosePopupClickListener mode 0 stores the date, and isCloseExpired keeps the popup hidden
 * for six months from it.
 */
package app.link;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseAct;
import app.log.Logger2;
import com.aldarix.app.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import app.prefs.PreferenceUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewPopup {

    public static final Helper instance = new Helper();

    public static final class Helper {

        public final void showReviewDialog(BaseAct act, String reviewRouletteMsg) {
            // Nothing is shown for a finishing activity.
            if (act.isFinishing()) return;
            String leftTitle = act.getString(R.string.review);
            Intrinsics.checkNotNullExpressionValue(leftTitle, "act.getString(R.string.review)");
            String rightTitle = act.getString(R.string.close);
            ReviewPopupClickListener leftBtnClick = new ReviewPopupClickListener(act, 0);
            ClosePopupClickListener rightBtnClick = new ClosePopupClickListener(act, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(null);
            // The dialog is not cancelable, so back or an outside touch cannot close it. Only the
            // two buttons close it, and only the close button records a close date.
            builder.setCancelable(false);
            builder.setMessage(reviewRouletteMsg);
            builder.setPositiveButton(leftTitle, leftBtnClick);
            builder.setNeutralButton(null, null);
            builder.setNegativeButton(rightTitle, rightBtnClick);
            builder.show();
        }

        // True once six months have passed since the given yyyy-MM-dd date.
        public final boolean isCloseExpired(String reviewRouletteDate) {
            try {
                Date requestedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(reviewRouletteDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(requestedDate);
                // Calendar.add clamps the day to the length of the target month, so a close dated
                // the 31st counts from that month's last day. The popup returns only strictly
                // after that instant.
                calendar.add(Calendar.MONTH, 6);
                if (System.currentTimeMillis() > calendar.getTime().getTime()) {
                    return true;
                }
            } catch (ParseException e3) {
                // An unparseable date counts as not expired, so the popup stays hidden until the
                // stored date is replaced.
                Logger2.INSTANCE.logException(e3);
            }
            return false;
        }


        public final boolean shouldShowReview(Context context) {
            boolean isElapsedTime = false;
            String memberJoinDate = LoginStore.loginInfo.getMemberJoinDate();
            // A missing or empty join date is taken as not logged in, and the method then returns
            // false.
            boolean isLogin = memberJoinDate != null && memberJoinDate.length() != 0;

            if (isLogin && PreferenceUtil.getPrefs(context).getBoolean("allow_review_popup", true)) {
                String reviewRouletteDate = PreferenceUtil.getPrefs(context).getString("close_review_popup_date", "");

                String closeDate = (reviewRouletteDate == null ? "" : reviewRouletteDate);
                String trimmedDate = StringsKt.trim((CharSequence) closeDate).toString();

                boolean isDateEmpty = trimmedDate.length() == 0;

                if (isDateEmpty) {
                    // Never closed: show once the member joined more than 7 days ago
                    try {
                        Date requestedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(LoginStore.loginInfo.getMemberJoinDate());
                        // The first test rejects join dates in the future. The second counts whole
                        // days: 7.9 days after joining truncates to 7 and stays hidden, while 8.2
                        // days gives 8 and shows.
                        if (System.currentTimeMillis() > requestedDate.getTime()
                                && (int) ((System.currentTimeMillis() - requestedDate.getTime()) / 86400000) > 7) {
                            isElapsedTime = true;
                        }
                    } catch (ParseException e) {
                        Logger2.INSTANCE.logException(e);
                    }
                } else {
                    // The untrimmed stored value is passed on; the trimmed copy only decides
                    // whether the date is empty.
                    isElapsedTime = isCloseExpired(closeDate);
                }
            }
            return isElapsedTime;
        }
    }
}
