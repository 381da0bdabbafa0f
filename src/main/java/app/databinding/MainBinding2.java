/*
 * Binds a layout whose root is a FullDrawerLayout and which contains five included layouts. Two
 * icons take their visibility from ObservableBooleans of a SplitBarViewModel, and three click
 * listeners route to a MainViewModel. Setters and observable callbacks set dirty bits and request
 * a rebind. executeBindings takes a snapshot of the bits, recomputes only the affected values,
 * passes the models to the includes and then executes each include in the same pass.
 * hasPendingBindings, invalidateAll and setLifecycleOwner each fan out to all five included
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.click2.PositionClickListener;

import com.aldarix.app.R;
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.view.main.viewmodel.MainViewModel;
import com.aldarix.lib.view.FullDrawerLayout;

import app.viewmodel.BaseViewModel;

public final class MainBinding2 extends MainBaseBinding  implements PositionClickListener.PositionClickCallback {
  /**
   * Tells mapBindings which layouts are included. Under the view in slot 1 it expects toolbar_main
   * and content_main in slots 6 and 7. Under slot 2 it expects the split-bar, deadline-alarm and
   * split-bar-more layouts in slots 8 to 10. Those slots return bindings rather than views.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids for the plain views, in slots 11 to 25. Slots 0 to 5 have no id entry and are found by
   * binding tag.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit layout: 0x1 moreBarVisible, 0x10 closeVisible, 0x2, 0x4, 0x8, 0x20 and 0x40 the five
   * includes, 0x80 mainViewModel, 0x200 splitBarViewModel, and 0x400 a full invalidation.
   */
  public long dirtyFlags = -1L;

  /**
   * The constructor builds the three listeners with positions 2, 3 and 1, and a full rebind
   * attaches A to iconFifth, B to cardView and C to iconThird.
   */
  public final PositionClickListener clickCallbackA;

  public final PositionClickListener clickCallbackB;

  public final PositionClickListener clickCallbackC;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(1, new String[]{"toolbar_main", "content_main"}, new int[]{6, 7}, new int[]{R.layout.toolbar_main, R.layout.content_main});
    sIncludes.setIncludes(2, new String[]{"layout_splitbar", "layout_deadline_alarm", "layout_splitbar_more"}, new int[]{8, 9, 10}, new int[]{R.layout.layout_splitbar, R.layout.layout_deadline_alarm, R.layout.layout_splitbar_more});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_root, 11);
    sViewsWithIds.put(R.id.layClose, 12);
    sViewsWithIds.put(R.id.startView, 13);
    sViewsWithIds.put(R.id.txtFloatingTitle01, 14);
    sViewsWithIds.put(R.id.txtFloatingTitle02, 15);
    sViewsWithIds.put(R.id.imgRadar, 16);
    sViewsWithIds.put(R.id.rl_floatingbanner, 17);
    sViewsWithIds.put(R.id.iv_floatingbanner, 18);
    sViewsWithIds.put(R.id.iv_floatingbanner_close, 19);
    sViewsWithIds.put(R.id.cl_mymenu, 20);
    sViewsWithIds.put(R.id.rl_progress, 21);
    sViewsWithIds.put(R.id.iv_progress, 22);
    sViewsWithIds.put(R.id.dim_block, 23);
    sViewsWithIds.put(R.id.tv_dev, 24);
    sViewsWithIds.put(R.id.cl_right, 25);
  }

  public MainBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private MainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[25],
        (RelativeLayout) bindings[23], (FullDrawerLayout) bindings[0], (CardView) bindings[5],
        (ImageView) bindings[16], (DeadlineSheetBaseBinding) bindings[9], (SplitBarBinding) bindings[8],
        (SplitBarBaseBinding) bindings[10], (ImageView) bindings[18], (ImageView) bindings[19],
        (ImageView) bindings[3], (ImageView) bindings[22], (ImageView) bindings[4],
        (ConstraintLayout) bindings[12], (MainBinding) bindings[7], (RelativeLayout) bindings[2],
        (RelativeLayout) bindings[17], (RelativeLayout) bindings[21], (RelativeLayout) bindings[11],
        (View) bindings[13], (TextView) bindings[24], (TextView) bindings[14], (TextView) bindings[15],
        (MainToolbarBaseBinding) bindings[6]);
    this.drawerLayout.setTag(null);
    this.cardView.setTag(null);
    // included bindings are marked as contained by this binding
    ViewDataBinding footer = this.footerBinding;
    // A contained binding forwards its own rebind requests to this binding, so the included
    // layouts are updated inside this binding's executeBindings.
    if (footer != null) {
        setContainedBinding(footer);
    }
    ViewDataBinding tab = this.tabBinding;
    if (tab != null) {
        setContainedBinding(tab);
    }
    ViewDataBinding header = this.headerBinding;
    if (header != null) {
        setContainedBinding(header);
    }
    this.iconThird.setTag(null);
    this.iconFifth.setTag(null);
    ViewDataBinding content = this.contentBinding;
    if (content != null) {
        setContainedBinding(content);
    }
    ((CoordinatorLayout) bindings[1]).setTag(null);
    this.relativeFirst.setTag(null);
    ViewDataBinding included = this.includedBinding;
    if (included != null) {
        setContainedBinding(included);
    }
    root.setTag(R.id.dataBinding, this);
    this.clickCallbackB = new PositionClickListener(this, 3);
    this.clickCallbackA = new PositionClickListener(this, 2);
    this.clickCallbackC = new PositionClickListener(this, 1);
    // Sets 0x400 and invalidates every include, so the first pass binds everything, including the
    // click listeners.
    invalidateAll();
  }

  /**
   * Every position does the same thing: it passes the clicked view to the main view model's
   * onClick. The model is read at click time, so one set later gets clicks without a rebind, and a
   * click with no model does nothing.
   */
  @Override
  public final void onPositionClick(int postition, View v) {
    boolean viewModelNotNull = false;
    final BaseViewModel mainViewModel = mMainViewModel;
    switch(postition) {
      case 1: {
        viewModelNotNull = (mainViewModel) != null;
        if (viewModelNotNull) {
            mainViewModel.onClick(v);
        }
        break;
      }
      case 2: {
        viewModelNotNull = (mainViewModel) != null;
        if (viewModelNotNull) {
            mainViewModel.onClick(v);
        }
        break;
      }
      case 3: {
        viewModelNotNull = (mainViewModel) != null;
        if (viewModelNotNull) {
            mainViewModel.onClick(v);
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken under the lock, so bits set during the pass survive for the next one.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    MainViewModel mainViewModel = this.mMainViewModel;
    SplitBarViewModel splitBarViewModel = this.mSplitBarViewModel;
    boolean splitBarViewModelCloseVisibleGetB = false;
    int splitBarViewModelCloseVisible = 0;
    ObservableBoolean splitBarViewModelCloseVisible1 = null;
    ObservableBoolean splitBarViewModelMoreBarVisible = null;
    int splitBarViewModelMoreBarVisible1 = 0;
    boolean splitBarViewModelMoreBarVisibleGetB = false;
    // 0x601 covers a full invalidation (0x400), a new split-bar model (0x200) and a change in its
    // moreBarVisible value (0x1).
    if ((dirtyFlags & 0x601L) != 0) {
        if (splitBarViewModel != null) {
            splitBarViewModelMoreBarVisible = splitBarViewModel.getMoreBarVisible();
        }
        // Moves the field-0 listener to the current observable, so later flips arrive in
        // onFieldChange with id 0. Passing null drops the old registration.
        this.updateRegistration(0, splitBarViewModelMoreBarVisible);

        if (splitBarViewModelMoreBarVisible != null) {
            splitBarViewModelMoreBarVisibleGetB = splitBarViewModelMoreBarVisible.get();
        }
        if((dirtyFlags & 0x601L) != 0) {
            if(splitBarViewModelMoreBarVisibleGetB) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

        // With no model or no observable the value stays false, so the icon becomes GONE.
        splitBarViewModelMoreBarVisible1 = splitBarViewModelMoreBarVisibleGetB ? View.VISIBLE : View.GONE;
    }
    // The same steps apply to closeVisible, with field id 4 and bit 0x10, and they drive
    // iconFifth.
    if ((dirtyFlags & 0x610L) != 0) {
        if (splitBarViewModel != null) {
            splitBarViewModelCloseVisible1 = splitBarViewModel.getCloseVisible();
        }
        this.updateRegistration(4, splitBarViewModelCloseVisible1);

        if (splitBarViewModelCloseVisible1 != null) {
            splitBarViewModelCloseVisibleGetB = splitBarViewModelCloseVisible1.get();
        }
        if((dirtyFlags & 0x610L) != 0) {
            if(splitBarViewModelCloseVisibleGetB) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }

        splitBarViewModelCloseVisible = splitBarViewModelCloseVisibleGetB ? View.VISIBLE : View.GONE;
    }
    // Listeners are attached only on a full invalidation. They dispatch through onPositionClick,
    // which reads the view model at click time.
    if ((dirtyFlags & 0x400L) != 0) {
        this.cardView.setOnClickListener(this.clickCallbackB);
        this.iconThird.setOnClickListener(this.clickCallbackC);
        this.iconFifth.setOnClickListener(this.clickCallbackA);
    }
    // 0x600 means the split-bar model changed or full invalidation; the two split-bar includes
    // (contentBinding and footerBinding) receive the same model.
    if ((dirtyFlags & 0x600L) != 0) {
        this.contentBinding.setViewModel(splitBarViewModel);
        this.footerBinding.setViewModel(splitBarViewModel);
    }
    // Example: a moreBarVisible flip sets 0x1. 0x1 & 0x601 is nonzero, so iconThird is updated,
    // but 0x1 & 0x600 is zero, so the includes keep their model.
    if ((dirtyFlags & 0x601L) != 0) {
        this.iconThird.setVisibility(splitBarViewModelMoreBarVisible1);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        this.iconFifth.setVisibility(splitBarViewModelCloseVisible);
    }
    // 0x480 is a new main view model or a full invalidation, and includedBinding and tabBinding
    // receive the same model.
    if ((dirtyFlags & 0x480L) != 0) {
        this.includedBinding.setViewModel(mainViewModel);
        this.tabBinding.setViewModel(mainViewModel);
    }
    // The includes are executed after their models are set, so they bind the new values in this
    // same pass.
    executeBindingsOn(this.includedBinding);
    executeBindingsOn(this.contentBinding);
    executeBindingsOn(this.tabBinding);
    executeBindingsOn(this.footerBinding);
    executeBindingsOn(this.headerBinding);
  }

  /**
   * localFieldId selects which observed object changed. Returning true makes ViewDataBinding
   * request a rebind, and returning false ignores the change.
   */
  @Override
  public final boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSplitBarViewModelMoreBarVisible((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeFooterBinding((DeadlineSheetBaseBinding) object, fieldId);
      case 2 :
        return onChangeHeaderBinding((SplitBarBaseBinding) object, fieldId);
      case 3 :
        return onChangeTabBinding((SplitBarBinding) object, fieldId);
      case 4 :
        return onChangeSplitBarViewModelCloseVisible((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeIncludedBinding((MainToolbarBaseBinding) object, fieldId);
      case 6 :
        return onChangeContentBinding((MainBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSplitBarViewModelMoreBarVisible(ObservableBoolean SplitBarViewModelMoreBarVisible, int fieldId) {
    // Only field id 0 sets bit 0x1. Any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooterBinding(DeadlineSheetBaseBinding FooterBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderBinding(SplitBarBaseBinding DeadlineSheetBaseBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTabBinding(SplitBarBinding TabBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSplitBarViewModelCloseVisible(ObservableBoolean SplitBarViewModelCloseVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedBinding(MainToolbarBaseBinding IncludedBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentBinding(MainBinding ContentBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x80 and requests a rebind. The next pass passes the model to includedBinding and
   * tabBinding.
   */
  @Override
  public final void setMainViewModel(MainViewModel MainViewModel) {
    this.mMainViewModel = MainViewModel;
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Sets 0x200, which falls inside 0x601, 0x610 and 0x600. The next pass therefore registers both
   * visibility observables on the new model and passes the model to contentBinding and
   * footerBinding.
   */
  @Override
  public final void setSplitBarViewModel(SplitBarViewModel SplitBarViewModel) {
    this.mSplitBarViewModel = SplitBarViewModel;
    synchronized(this) {
        dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * Pending work in any include counts as pending here, because this binding executes the
   * includes. The checks stop at the first include that reports work.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (includedBinding.hasPendingBindings()) {
            return true;
    }
    if (contentBinding.hasPendingBindings()) {
            return true;
    }
    if (tabBinding.hasPendingBindings()) {
            return true;
    }
    if (footerBinding.hasPendingBindings()) {
            return true;
    }
    if (headerBinding.hasPendingBindings()) {
            return true;
    }
    return false;
  }

  /**
   * Assigns 0x400 instead of OR-ing it, because 0x400 satisfies every mask in executeBindings. All
   * five includes must be non-null here.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x400L;
    }
    this.includedBinding.invalidateAll();
    this.contentBinding.invalidateAll();
    this.tabBinding.invalidateAll();
    this.footerBinding.invalidateAll();
    this.headerBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Each include gets the same owner, so lifecycle-aware observation in the includes follows this
   * binding's owner.
   */
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedBinding.setLifecycleOwner(lifecycleOwner);
    this.contentBinding.setLifecycleOwner(lifecycleOwner);
    this.tabBinding.setLifecycleOwner(lifecycleOwner);
    this.footerBinding.setLifecycleOwner(lifecycleOwner);
    this.headerBinding.setLifecycleOwner(lifecycleOwner);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
