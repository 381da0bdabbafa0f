/*
 * Binds a title text and a click handler into a dialog layout. setText and setClickHandler store a
 * value, set a dirty bit and request a rebind, and executeBindings later applies only the parts
 * whose bits are set. Bit 0x1 is the click handler, bit 0x2 is the text and bit 0x4 is a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class DialogConfirmBindingImpl extends DialogConfirmBinding {
  /**
   * Only the three plain views need id lookups, in slots 4 to 6. The TextViews in slots 1 to 3 and
   * the root in slot 0 are not listed, so mapBindings finds them by their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewConfirmDialogBg, 4);
    sViewsWithIds.put(R.id.viewLine1, 5);
    sViewsWithIds.put(R.id.viewLine2, 6);
  }

  public DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (View) bindings[4], (View) bindings[5], (View) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags that mapBindings used to find these views, now that they are held in fields.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setClickHandler(View.OnClickListener clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a setter that runs during this pass sets
    // its bit again and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    View.OnClickListener clickHandler = mClickHandler;
    String text = mText;
    // Example: setText alone leaves 0x2. 0x2 & 0x6 is nonzero, so the title is rebound, while 0x2
    // & 0x5 is zero, so the two listeners stay as they are.
    if ((dirtyFlags & 0x6L) != 0) {
        bindings.ImageBindings.setText(this.titleText, text);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.subtitleText.setOnClickListener(clickHandler);
        this.actionText.setOnClickListener(clickHandler);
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
        dirtyFlags = 0x4L;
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
