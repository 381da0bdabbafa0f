/*
 * Binds one login history row. Setters store the item state, the selected flag or a callback, mark
 * a dirty bit and request a rebind, and executeBindings then pushes only the parts whose bits are
 * set into the views. The bits are 0x1 for the callback, 0x2 for selected, 0x4 for item state and
 * 0x8 for a full invalidation. A click on the root goes through the position listener to
 * onPositionClick, which hands the current state and selected flag to the callback.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ViewAdapter;
import bindings.ImageBindings;
import app.loginhistory.LoginHistoryInfo;
import app.search.callback.SearchCallback;
import app.ui.click2.PositionClickListener;
import helper.AppHelper;
import app.service.AppServices;

public final class LoginTabItemBinding extends ItemStateBinding implements PositionClickListener.PositionClickCallback {
  /**
   * Created once in the constructor, and attached to the root only on a full-invalidation pass.
   */
  public final PositionClickListener clickListener;
  @NonNull
  public final ConstraintLayout root;
  public long dirtyFlags;
  public LoginTabItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private LoginTabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4]
        );
    this.dirtyFlags = -1;
    this.icon.setTag(null);
    this.deleteIcon.setTag(null);
    this.arrowIcon.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // The listener is built before invalidateAll, so the first pass has a listener to attach.
    this.clickListener = new PositionClickListener(this, 1);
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setItemData(@Nullable SearchCallback ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // executeBindings does not read bit 0x1, because the callback is only used when a click
      // happens, so this rebind changes no view.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void setItemState(@Nullable LoginHistoryInfo ItemState) {
    this.mItemState = ItemState;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void onPositionClick(int position, View view) {
    boolean _item_clickEventMethod_N = false;
    // Item
    SearchCallback _item = mItemData;
    // Selected
    Boolean _item_Selected = mSelected;
    // ItemState
    LoginHistoryInfo _item_ItemState = mItemState;

    _item_clickEventMethod_N = (_item) != (null);
    if (_item_clickEventMethod_N) {
      // The position and view arguments are ignored. The callback gets the state and selection as
      // they are at click time, and nothing happens while no callback is set.
      _item.onResult(_item_ItemState, _item_Selected);
    }
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and cleared under the lock, so a setter that runs during this pass
    // leaves its bit for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean currentvalueSelected = false;
    String currentitemStateGubun = null;
    Boolean currentSelected = mSelected;
    LoginHistoryInfo currentitemState = mItemState;
    String currentitemStatePhoto = null;
    String currentitemStateId = null;

    // The mask 0xa is 0x8 or 0x2. For example, after setSelected alone the flags are 0x2: 0x2 &
    // 0xa is nonzero, so the arrow visibility is updated, while 0x2 & 0xc is zero, so the images
    // and text stay as they are.
    if ((dirtyFlags & 0xaL) != 0) {
        // read currentvalueSelected
        currentvalueSelected = ViewDataBinding.safeUnbox(currentSelected);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // With a null state, the three strings stay null and are still passed to the view helpers
        // below.
        if (currentitemState != null) {
          // read currentitemState.photo
          currentitemStatePhoto = currentitemState.getPhoto();
          // read currentitemState.gubun
          currentitemStateGubun = currentitemState.getGubun();
          // read currentitemState.id
          currentitemStateId = currentitemState.getId();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      AppServices.setGubunImage(this.icon, currentitemStateGubun);
      AppHelper.loadProfileImage(this.deleteIcon, currentitemStatePhoto);
      ImageBindings.setText(this.nameText, currentitemStateId);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      ViewAdapter.setVisible(this.arrowIcon, currentvalueSelected);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.root.setOnClickListener(this.clickListener);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
