/*
 * Binds the alarm confirmation dialog layout. The constructor locates the root LinearLayout and
 * five views by id through mapBindings, then hands them to BaseConfirmDialogBinding as typed
 * fields. The layout has no binding expressions, so the dirty flag only records whether a pass is
 * pending, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class AlarmConfirmDialogBinding extends BaseConfirmDialogBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * ids start at 1 and the array size is 6.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * The -1 lasts only until the constructor body runs, where invalidateAll replaces it with 1, so
   * a new binding reports pending work until its first pass.
   */
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_confirm_title, 1);
    sViewsWithIds.put(R.id.iv_confirm_close, 2);
    sViewsWithIds.put(R.id.tv_confirm_msg, 3);
    sViewsWithIds.put(R.id.bt_alarm_cancel, 4);
    sViewsWithIds.put(R.id.bt_confirm_ok, 5);
  }

  public AlarmConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private AlarmConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in parameter order, not id order: cancel is slot 4, ok is slot 5, close is
    // slot 2 and root is slot 0.
    super(bindingComponent, root, (Button) bindings[4], (Button) bindings[5], (ImageView) bindings[2],
        (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[1]);
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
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
