/*
 * Binds the tag row layout with no expressions. mapBindings fills three slots from the id table,
 * and the constructor hands them to the base fields. dirtyFlags only tracks whether a rebind is
 * pending, until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class TextItemBinding2 extends TextItemBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root LinearLayout. The view with id image goes to slot 1 and becomes
    // titleText, and tv_text goes to slot 2 and becomes messageText, which gives the count of 3.
    sViewsWithIds.put(com.aldarix.app.R.id.image, 1);
    sViewsWithIds.put(R.id.tv_text, 2);
  }
  public long dirtyFlags;
  public TextItemBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
    // The -1 is replaced by 0x1 in invalidateAll.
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
