/*
 * Binds the alarm dialog layout. The static id table tells mapBindings which slot each view goes
 * in, and the private constructor casts those slots into the base fields. The dirty flag only
 * records whether a rebind is pending, since executeBindings has no expressions to apply and just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class AlarmDialogBinding4 extends AlarmDialogBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root LinearLayout, and the ids take slots 1 to 4: title 1, close 2, message 3
    // and ok 4. That is why mapBindings is asked for 5 slots, and a new id needs index 5 and a
    // count of 6.
    sViewsWithIds.put(R.id.tv_alarm_title, 1);
    sViewsWithIds.put(R.id.iv_alarm_close, 2);
    sViewsWithIds.put(R.id.tv_alarm_msg, 3);
    sViewsWithIds.put(R.id.bt_alarm_ok, 4);
  }
  public long dirtyFlags;
  public AlarmDialogBinding4(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AlarmDialogBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (Button) bindings[4], (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3],
        (TextView) bindings[1]);
    // The -1 lasts only until invalidateAll below replaces it with 0x1, so hasPendingBindings
    // reports true until the first executeBindings runs.
    this.dirtyFlags = -1;
    this.rootLayout.setTag(null);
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
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
