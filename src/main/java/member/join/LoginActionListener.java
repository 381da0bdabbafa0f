/*
 * Click listener for JoinFragment. Type 0 switches to the company tab unless its tab text is
 * already selected; any other type asks the hosting LoginAct to open the member join popup.
 */
package member.join;

import android.view.View;

import com.aldarix.app.view.login.LoginAct;

import app.databinding.ScrollContentBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoginActionListener implements View.OnClickListener {
    // Selects which of the shared click actions runs.
    public final int type;
    /**
     * The fragment whose binding and login activity each click reads.
     */
    public final JoinFragment host;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JoinFragment joinFragment = host;
                JoinFragment.JoinFragmentCompanion joinFragmentCompanion = JoinFragment.JoinFragmentCompanion;
                Intrinsics.checkNotNullParameter(joinFragment, "this$0");
                // The binding is read on every type 0 click, so it must be set before the tab can
                // be tapped.
                ScrollContentBaseBinding scrollContentBaseBinding = joinFragment.mViewDataBinding;
                if (scrollContentBaseBinding != null) {
                    // While the company tab text is selected, the company tab is already shown and
                    // the tap does nothing.
                    if (!scrollContentBaseBinding.layoutTop.companyTabText.isSelected()) {
                        joinFragment.showCompanyTab();
                        return;
                    }
                    return;
                }
                // An unset binding throws out of onClick, so the tab never changes.
                Intrinsics.throwUninitializedPropertyAccessException("mViewDataBinding");
                throw null;
            default:
                JoinFragment joinFragment2 = host;
                JoinFragment.JoinFragmentCompanion joinFragmentCompanion2 = JoinFragment.JoinFragmentCompanion;
                Intrinsics.checkNotNullParameter(joinFragment2, "this$0");
                LoginAct loginAct = joinFragment2.getLoginActivity();
                // getLoginActivity can return null; the click is then dropped without opening the
                // popup.
                if (loginAct != null) {
                    loginAct.openMemberJoinPopup();
                    return;
                }
                return;
        }
    }

    public LoginActionListener(JoinFragment host, int type) {
        this.type = type;
        this.host = host;
    }
}
