/*
 * Binds a layout that has no binding expressions. The constructor finds sixteen views by id and
 * passes fourteen of them to LoginOptionsBaseBinding. The dirty flag only records whether a pass
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class SettingsBinding3 extends LoginOptionsBaseBinding {
  /**
   * Views with ids take slots 1 to 16, and slot 0 is the root RelativeLayout, so the array size
   * passed to mapBindings is 17.
   */
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.btBack, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.btnClose, 4);
    sViewsWithIds.put(R.id.tv_id, 5);
    sViewsWithIds.put(R.id.rl_autologin, 6);
    sViewsWithIds.put(R.id.iv_autologin, 7);
    sViewsWithIds.put(R.id.rl_logout, 8);
    sViewsWithIds.put(R.id.rl_developer, 9);
    sViewsWithIds.put(R.id.iv_developer, 10);
    sViewsWithIds.put(R.id.tv_curinfo, 11);
    sViewsWithIds.put(R.id.tv_recinfo, 12);
    sViewsWithIds.put(R.id.rl_info_diff, 13);
    sViewsWithIds.put(R.id.tv_info_diff_msg, 14);
    sViewsWithIds.put(R.id.rl_progress, 15);
    sViewsWithIds.put(R.id.iv_progress, 16);
  }

  public SettingsBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private SettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, grouped by type, not slot order. For example,
    // btBack from slot 2 comes first and iv_progress from slot 16 comes fifth. Slots 1 and 3,
    // rl_title and tv_title, are not passed.
    super(bindingComponent, root, (FrameLayout) bindings[2], (FrameLayout) bindings[4],
        (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[16],
        (RelativeLayout) bindings[6], (RelativeLayout) bindings[9], (RelativeLayout) bindings[13],
        (RelativeLayout) bindings[8], (RelativeLayout) bindings[15], (TextView) bindings[11],
        (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[12]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so a pass only clears the flag. hasPendingBindings then
        // returns false until invalidateAll sets the flag back to 1.
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
