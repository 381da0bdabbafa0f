/*
 * Binds the login screen layout, a table of 54 slots in which three included layouts are bound by
 * their own bindings. The constructor maps every view, passes the views to the base class, links
 * the three included bindings as contained bindings and calls invalidateAll. Dirty bits 0x1, 0x2
 * and 0x4 mark a change reported by the included, footer and row bindings, and 0x8 marks a full
 * invalidation. executeBindings clears all the bits and then runs each include's pending bindings,
 * since this layout has no expressions of its own. hasPendingBindings and invalidateAll likewise
 * reach into all three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.aldarix.app.R;

public final class LoginActivityBinding extends ScreenBaseBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  /**
   * Id views take slots 5 to 53, with slot 0 the root and slot 1 the container of the includes. So
   * 53 is the highest index, and the count of 54 used in IncludedLayouts and in mapBindings must
   * stay one above it.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Includes live in slot 1 and take slots 2, 3 and 4. The layout names, slot indices and layout
    // ids must stay in step with each other and with the casts to TabSwitchBinding,
    // LoginHistoryBaseBinding2 and LoginBaseBinding.
    sIncludes = new IncludedLayouts(54);
    sIncludes.setIncludes(1, new String[]{"layout_login_tab", "view_login_history_list", "view_login_history_fail"},
        new int[]{2, 3, 4},
        new int[]{R.layout.layout_login_tab,
            R.layout.view_login_history_list,
            R.layout.view_login_history_fail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bt_close, 5);
    sViewsWithIds.put(R.id.llChangeLogin, 6);
    sViewsWithIds.put(R.id.tv_question, 7);
    sViewsWithIds.put(R.id.iv_arrow, 8);
    sViewsWithIds.put(R.id.tv_login_intro, 9);
    sViewsWithIds.put(R.id.flNaverLogin, 10);
    sViewsWithIds.put(R.id.flKakaoLogin, 11);
    sViewsWithIds.put(R.id.flFacebookLogin, 12);
    sViewsWithIds.put(R.id.btnFacebookLogin, 13);
    sViewsWithIds.put(R.id.flGoogleLogin, 14);
    sViewsWithIds.put(R.id.flAppleLogin, 15);
    sViewsWithIds.put(R.id.rg_select_company, 16);
    sViewsWithIds.put(R.id.rb_company, 17);
    sViewsWithIds.put(R.id.rb_proxy, 18);
    sViewsWithIds.put(R.id.rb_searchpum, 19);
    sViewsWithIds.put(R.id.rl_keyboard_root, 20);
    sViewsWithIds.put(R.id.et_id, 21);
    sViewsWithIds.put(R.id.iv_id_remove, 22);
    sViewsWithIds.put(R.id.viewEtLine, 23);
    sViewsWithIds.put(R.id.et_pw, 24);
    sViewsWithIds.put(R.id.iv_pw_remove, 25);
    sViewsWithIds.put(R.id.bt_login, 26);
    sViewsWithIds.put(R.id.alert1, 27);
    sViewsWithIds.put(R.id.alert2, 28);
    sViewsWithIds.put(R.id.rl_find, 29);
    sViewsWithIds.put(R.id.auto_login, 30);
    sViewsWithIds.put(R.id.tv_auto_login, 31);
    sViewsWithIds.put(R.id.tv_search_pwd, 32);
    sViewsWithIds.put(R.id.iv_line, 33);
    sViewsWithIds.put(R.id.tv_search_id, 34);
    sViewsWithIds.put(R.id.ll_memberjoin, 35);
    sViewsWithIds.put(R.id.tv_memberjoin_front, 36);
    sViewsWithIds.put(R.id.tv_memberjoin, 37);
    sViewsWithIds.put(R.id.tv_dot_1, 38);
    sViewsWithIds.put(R.id.tv_guide_1, 39);
    sViewsWithIds.put(R.id.tv_dot_2, 40);
    sViewsWithIds.put(R.id.tv_guide_2, 41);
    sViewsWithIds.put(R.id.tv_company_join_front, 42);
    sViewsWithIds.put(R.id.layJoinLink, 43);
    sViewsWithIds.put(R.id.tv_company_join, 44);
    sViewsWithIds.put(R.id.tv_searchpum_join, 45);
    sViewsWithIds.put(R.id.flow, 46);
    sViewsWithIds.put(R.id.groupIndividualLogin, 47);
    sViewsWithIds.put(R.id.groupIndividualHistory, 48);
    sViewsWithIds.put(R.id.groupLoginInput, 49);
    sViewsWithIds.put(R.id.group_company, 50);
    sViewsWithIds.put(R.id.joinFragment, 51);
    sViewsWithIds.put(R.id.rl_progress, 52);
    sViewsWithIds.put(R.id.iv_progress, 53);
  }
  public long dirtyFlags;
  public LoginActivityBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once, placing each listed view and each include's binding at
    // its slot. Slots with no matching view stay null, as array elements start out null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }

  private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the view found there; for example, slot 0 must be a
    // NestedScrollView and slot 30 a CheckBox. A layout change that alters a view's type therefore
    // throws here, at construction.
    super(bindingComponent, root, (TextView) bindings[27], (TextView) bindings[28],
        (CheckBox) bindings[30], (ImageView) bindings[5], (Button) bindings[26],
        (LoginButton) bindings[13], (EditText) bindings[21], (EditText) bindings[24],
        (FrameLayout) bindings[15], (FrameLayout) bindings[12], (FrameLayout) bindings[14],
        (FrameLayout) bindings[11], (FrameLayout) bindings[10], (Group) bindings[50],
        (Group) bindings[48], (Group) bindings[47], (Group) bindings[49], (ImageView) bindings[8],
        (ImageView) bindings[22], (ImageView) bindings[53], (ImageView) bindings[25],
        (TabSwitchBinding) bindings[2], (LinearLayout) bindings[35], (RadioGroup) bindings[16],
        (RelativeLayout) bindings[29], (RelativeLayout) bindings[52], (NestedScrollView) bindings[0],
        (TextView) bindings[31], (TextView) bindings[44], (TextView) bindings[39],
        (TextView) bindings[41], (TextView) bindings[9], (TextView) bindings[7],
        (TextView) bindings[34], (TextView) bindings[32], (TextView) bindings[45],
        (View) bindings[23], (LoginBaseBinding) bindings[4],
        (LoginHistoryBaseBinding2) bindings[3]);
    // The -1 is only transient, because invalidateAll at the end of the constructor replaces it
    // with 0x8.
    this.dirtyFlags = -1;
    // Each included binding that is present is made a contained binding of this one.
    ViewDataBinding includedBinding = this.includedBinding;
    if (includedBinding != null) {
      setContainedBinding(includedBinding);
    }
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.scrollView.setTag(null);
    ViewDataBinding footerBinding = this.footerBinding;
    if (footerBinding != null) {
      setContainedBinding(footerBinding);
    }
    ViewDataBinding rowBinding = this.rowBinding;
    if (rowBinding != null) {
      setContainedBinding(rowBinding);
    }
    // Stores this binding on the root view, so that DataBindingUtil can find it from that view
    // later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The includes are checked after this binding's own flags, in the order included, row, footer,
    // and the first one with pending work makes the answer true.
    if (includedBinding.hasPendingBindings()) {
      return true;
    }
    if (rowBinding.hasPendingBindings()) {
      return true;
    }
    if (footerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The own flag is set before the includes are invalidated, and requestRebind is called once
      // at the end. Because the includes are contained bindings, their rebind requests go to this
      // binding, so a single scheduled pass covers all of them.
      dirtyFlags = 0x8L;
    }
    ((ViewDataBinding) this.includedBinding).invalidateAll();
    ((ViewDataBinding) this.rowBinding).invalidateAll();
    ((ViewDataBinding) this.footerBinding).invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId chooses which include reported the change: 0 is the included binding, 1 the
    // footer and 2 the row. Any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedBinding((TabSwitchBinding) object, fieldId);
      case 1 :
        return onChangeFooterBinding((LoginBaseBinding) object, fieldId);
      case 2 :
        return onChangeRowBinding((LoginHistoryBaseBinding2) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole included binding
  private boolean onChangeIncludedBinding(TabSwitchBinding IncludedBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooterBinding(LoginBaseBinding FooterBinding, int fieldId) {
    // Only fieldId 0 counts as a change. For example, a footer event with fieldId 0 sets bit 0x2
    // and returns true, so a rebind follows, while any other fieldId returns false and leaves the
    // flags alone.
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRowBinding(LoginHistoryBaseBinding2 RowBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // All flags are cleared under the lock before any include runs, so a change reported while
      // the includes bind sets fresh bits for the next pass.
      this.dirtyFlags = 0;
    }
    // Every include runs its own pending bindings, whichever bit was set, in the order included,
    // row, footer.
    executeBindingsOn(this.includedBinding);
    executeBindingsOn(this.rowBinding);
    executeBindingsOn(this.footerBinding);
  }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
