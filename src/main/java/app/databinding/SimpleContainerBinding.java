/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout. There are no binding
 * expressions, so the dirty flag only records whether a pass is pending.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class SimpleContainerBinding extends MediaItemBaseBinding {
  public long dirtyFlags = -1L;

  public SimpleContainerBinding(DataBindingComponent bindingComponent, View root) {
    // There is no id table and no includes, so the single slot holds the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private SimpleContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No views are passed to MediaItemBaseBinding, only the component and the root.
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
