/*
 * Binds the favourite company layout with a fixed view table and no expressions. mapBindings fills
 * four slots, and the constructor passes two of them to the base class. dirtyFlags only tracks
 * whether a rebind is pending, until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.R;

public final class FavoriteCompanyBinding extends FavoriteCompanyBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root ConstraintLayout and the ids take slots 1 to 3, which is why mapBindings
    // is asked for 4 slots. A new id needs the next index and a larger count.
    sViewsWithIds.put(R.id.tvTitleFavoriteCompany, 1);
    sViewsWithIds.put(R.id.viewLine, 2);
    sViewsWithIds.put(R.id.rvFavoriteCompanyList, 3);
  }
  public long dirtyFlags;
  public FavoriteCompanyBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FavoriteCompanyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (RecyclerView) bindings[3], (View) bindings[2]);
    // This value is overwritten right away by invalidateAll, which sets 0x1 and requests the first
    // rebind.
    this.dirtyFlags = -1;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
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
