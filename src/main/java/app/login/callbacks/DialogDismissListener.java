/*
 * One DialogInterface click handler serves five screens. The constructor's type picks the branch,
 * and target is cast to that branch's screen, so the caller must pair them correctly or the cast
 * throws ClassCastException. Most branches dismiss the dialog only while the owning activity is
 * not finishing. Some branches then go on to reload data or restart screen work. Any type outside
 * 0 to 3 falls through to the SettingSimpleLoginAct branch.
 */
package app.login.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginAct;
import com.aldarix.app.view.recruit.PopupAct;
import com.aldarix.app.view.setting.SettingSearchFirmAct;
import com.aldarix.app.view.setting.SettingSimpleLoginAct;

import app.databinding.AccountInfoBaseBinding;
import kotlin.jvm.internal.Intrinsics;
import app.search.SearchFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    // Selects which screen the target belongs to
    public final int type;
    /**
     * Held as Object so one class can carry any of the five screens; it is cast only inside
     * onClick, once type has chosen the branch.
     */
    public final Object target;

    public DialogDismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                LoginAct act = (LoginAct) target;
                LoginAct.InstanceAccessor accessor = LoginAct.accessor;
                Intrinsics.checkNotNullParameter(act, "this$0");
                // Type 0: the dismiss and the login history reload both happen only while the
                // login screen is alive, so a click after it starts finishing does nothing.
                if (!act.isFinishing()) {
                    dialog.dismiss();
                    act.loadLoginHistory();
                }
                break;
            }
            case 1: {
                PopupAct act = (PopupAct) target;
                PopupAct.Companion companion = PopupAct.Companion;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null) {
                    if (!act.isFinishing()) {
                        // Type 1 never calls dismiss itself; it closes the whole popup screen with
                        // its stored animation, and only when dialog is non-null.
                        act.finishWithAnim(act.animation);
                    }
                }
                break;
            }
            case 2: {
                SearchFragment act = (SearchFragment) target;
                SearchFragment.Companion companion = SearchFragment.Companion;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null) {
                    // Type 2 checks the fragment's host activity; requireActivity() throws
                    // IllegalStateException if the fragment is no longer attached.
                    if (!act.requireActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
                break;
            }
            case 3: {
                SettingSearchFirmAct act = (SettingSearchFirmAct) target;
                SettingSearchFirmAct instance = SettingSearchFirmAct.instance;
                Intrinsics.checkNotNullParameter(act, "this$0");
                // Type 3: only the dismiss is guarded; the checkbox, progress and auto-login steps
                // below run even when the activity is finishing.
                if (dialog != null && !act.isFinishing()) dialog.dismiss();
                AccountInfoBaseBinding binding = act.binding;
                // A null binding means the view binding was never set up; the Kotlin helper
                // throws, and the throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                // Unchecks the auto-login box and shows the progress overlay before
                // requestAutoLogin(), so the screen shows the pending request while it runs.
                binding.ivAutoLogin.setBackgroundResource(R.drawable.chk_off);
                AccountInfoBaseBinding binding2 = act.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                    throw null;
                }
                binding2.rlProgress.setVisibility(View.VISIBLE);
                act.requestAutoLogin();
                break;
            }
            default: {
                // Every type not matched above lands here, so the target must then be a
                // SettingSimpleLoginAct.
                SettingSimpleLoginAct act = (SettingSimpleLoginAct) target;
                Intrinsics.checkNotNullParameter(act, "this$0");
                if (dialog != null && !act.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
