/*
 * Binds a layout with a label and an icon to a title, a loading flag and an Item callback. Setters
 * store a value, set a dirty bit and request a rebind. executeBindings then updates the label and
 * the icon's visibility. Clicks reach onPositionClick, which calls the current Item with the
 * current title. The bits are 0x1 for title, 0x2 for item, 0x4 for loading and 0x8 for a full
 * invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click2.PositionClickListener;

import com.aldarix.app.R;

import app.search.callback.Item;

public final class ToggleItemBinding extends IconTextBaseBinding  implements PositionClickListener.PositionClickCallback {
  public long dirtyFlags = -1L;

  /**
   * Holds slot 0, the root ConstraintLayout, and its click goes to position 1.
   */
  public final ConstraintLayout mboundView1;

  /**
   * Position 1 on the root calls item.onClick, and position 2 on the icon calls item.onDelete,
   * both with mTitle.
   */
  public final PositionClickListener rootClickCallback;

  public final PositionClickListener toggleClickCallback;

  public ToggleItemBinding(DataBindingComponent bindingComponent, View root) {
    // There are three slots, found by binding tag: 0 is the root, 1 is labelText and 2 is
    // iconView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (TextView) bindings[1]);
    this.iconView.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[0];
    this.mboundView1.setTag(null);
    this.labelText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.rootClickCallback = new PositionClickListener(this, 1);
    this.toggleClickCallback = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void setLoading(Boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void setTitle(String title) {
    this.mTitle = title;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void setItem(Item item) {
    this.mItem = item;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * The item and title are read at click time, so setItem or setTitle takes effect for clicks
   * before any rebind. A null item makes the click do nothing.
   */
  @Override
  public final void onPositionClick(int postition, View v) {
    final Item item = mItem;
    final String title = mTitle;
    switch(postition) {
      case 1: {
        if (item != null) {
            item.onClick(title);
        }
        break;
      }
      case 2: {
        if (item != null) {
            item.onDelete(title);
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String title = mTitle;
    Boolean loading = mLoading;
    boolean viewModelItemToggle = false;

    // safeUnbox turns a null loading value into false. Example: setItem alone leaves 0x2, and 0x2
    // masked with 0xc, 0x8 or 0x9 gives zero, so no view changes.
    if ((dirtyFlags & 0xcL) != 0) {
        viewModelItemToggle = ViewDataBinding.safeUnbox(loading);
    }
    // Listeners are attached only on a full invalidation, because they dispatch through
    // onPositionClick and need no rebinding.
    if ((dirtyFlags & 0x8L) != 0) {
        this.iconView.setOnClickListener(this.toggleClickCallback);
        this.mboundView1.setOnClickListener(this.rootClickCallback);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        adapter.ViewAdapter.setVisible(this.iconView, viewModelItemToggle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        bindings.ImageBindings.setText(this.labelText, title);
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
        dirtyFlags = 0x8L;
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
