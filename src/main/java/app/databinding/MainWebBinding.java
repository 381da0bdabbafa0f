/*
 * Binds the main web screen layout, made up of a drawer, a title bar, a web view and two included
 * split bars, and wires menu clicks and a general-user visibility switch to a LoginStateViewModel.
 * The constructor maps 31 view slots, two of them filled by included layouts, clears their binding
 * tags, creates seven position-tagged click listeners and calls invalidateAll. Setters and
 * observed-field callbacks OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears those bits, updates only the parts whose bits are set, and then
 * runs the two child bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.click2.PositionClickListener;
import com.aldarix.app.BR;
import com.aldarix.app.R;
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.web.JKWebView;
import com.aldarix.lib.view.FullDrawerLayout;
import app.member.LoginStateViewModel;
import app.viewmodel.BaseViewModel;

/**
 * web view 상단에 타이틀과 메뉴 버튼이 있는 화면
 */
public final class MainWebBinding extends MainDrawerBinding implements PositionClickListener.PositionClickCallback {
    /**
     * Declares that the view in slot 1 contains the layout_splitbar and layout_splitbar_more
     * includes, whose bindings mapBindings stores in slots 11 and 12. The constructor casts those
     * slots to SplitBarBinding and SplitBarBaseBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views found by id rather than by binding tag, each mapped to its slot in the
     * 31-element array; for example, R.id.webview goes to slot 14, which is the JKWebView
     * argument.
     */
    @Nullable
    public static final SparseIntArray sViewIdsMap;
    /**
     * Bit meanings, as used below: 1 means topBar changed, 2 means isGeneralUser changed, 4 means
     * splitBar changed, 8 means drawerModel was set, 16 means splitBarViewModel was set, and 64
     * means a full invalidate. The field starts as all ones until the constructor's invalidateAll
     * sets it to 64.
     */
    public long mDirtyFlags = -1L;
    /**
     * The ImageView in slot 7; executeBindings shows it exactly when imageView3 is hidden.
     */
    public final ImageView ivMenuOpen;
    /**
     * Each listener carries a fixed position, its number, and calls back onPositionClick;
     * executeBindings attaches them to seven views when bit 64 is set.
     */
    public final PositionClickListener clickListener6;
    public final PositionClickListener clickListener2;
    public final PositionClickListener clickListener5;
    public final PositionClickListener clickListener1;
    public final PositionClickListener clickListener4;
    public final PositionClickListener clickListener7;
    public final PositionClickListener clickListener3;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1,
                new String[]{"layout_splitbar", "layout_splitbar_more"},
                new int[]{11, 12},
                new int[]{R.layout.layout_splitbar, R.layout.layout_splitbar_more});
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.bgDropdownMenu, 28);
        sViewIdsMap.put(R.id.cl_mymenu, 21);
        sViewIdsMap.put(R.id.cl_right, 30);
        sViewIdsMap.put(R.id.fl_floating_question, 22);
        sViewIdsMap.put(R.id.imgRadar, 24);
        sViewIdsMap.put(R.id.iv_home_line, 16);
        sViewIdsMap.put(R.id.iv_menu_open, 19);
        sViewIdsMap.put(R.id.iv_progress, 27);
        sViewIdsMap.put(R.id.iv_rmenu, 18);
        sViewIdsMap.put(R.id.layClose, 23);
        sViewIdsMap.put(R.id.lvDropdownMenu, 29);
        sViewIdsMap.put(R.id.rl_content, 20);
        sViewIdsMap.put(R.id.rl_menu, 17);
        sViewIdsMap.put(R.id.rl_progress, 26);
        sViewIdsMap.put(R.id.rl_title, 15);
        sViewIdsMap.put(R.id.rl_webview, 13);
        sViewIdsMap.put(R.id.textFloating, 25);
        sViewIdsMap.put(R.id.webview, 14);
    }

    public MainWebBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewIdsMap));
    }

    private MainWebBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                (FrameLayout) bindings[28],
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[30],
                (FullDrawerLayout) bindings[0],
                (CardView) bindings[22],
                (SplitBarBinding) bindings[11],
                (SplitBarBaseBinding) bindings[12],
                (ImageView) bindings[16],
                (AppCompatImageView) bindings[3],
                (ImageView) bindings[19],
                (ImageView) bindings[6],
                (ImageView) bindings[27],
                (ImageView) bindings[18],
                (ImageView) bindings[4],
                (ListView) bindings[29],
                (CoordinatorLayout) bindings[20],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[26],
                (FrameLayout) bindings[5],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[13],
                (TextView) bindings[25],
                (TextView) bindings[9],
                (JKWebView) bindings[14]);
        // Resets the binding tags that mapBindings used to locate these views, and registers the
        // two child bindings as contained so that this binding acts as their parent.
        this.drawerLayout.setTag(null);
        setContainedBinding(this.splitBar);
        setContainedBinding(this.topBar);
        this.appCompatImageView.setTag(null);
        this.imageView3.setTag(null);
        this.imageView6.setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Read straight from the array because this view is not one of the superclass constructor
        // arguments.
        this.ivMenuOpen =
                (ImageView) bindings[7];
        this.ivMenuOpen.setTag(null);
        this.rlMenu1.setTag(null);
        this.rlMenu2.setTag(null);
        this.rlMenu4.setTag(null);
        this.frameLayout2.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener6 = new PositionClickListener(this, 6);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener7 = new PositionClickListener(this, 7);
        this.clickListener3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Every position from 1 to 7 does the same thing: it reads drawerModel once into a local and,
     * if that is non-null, forwards the clicked view to its onClick. A click while no drawer model
     * is set is ignored, as is any other position. The positions map to views as follows: 1
     * rlMenu1, 2 appCompatImageView, 3 imageView6, 4 rlMenu4, 5 frameLayout2, 6 textView2, 7
     * rlMenu2.
     */
    @Override
    public final void onPositionClick(int positionId, @NonNull final View view) {
        switch (positionId) {
            case 1:
                final BaseViewModel drawerModelOnPositionClick1 = this.drawerModel;
                final boolean drawerModelOnPositionClick1JavaLangObjectNull = (drawerModelOnPositionClick1) != (null);
                if (drawerModelOnPositionClick1JavaLangObjectNull) {
                    drawerModelOnPositionClick1.onClick(view);
                }
                break;
            case 2:
                final BaseViewModel drawerModelOnPositionClick2 = this.drawerModel;
                final boolean drawerModelOnPositionClick2JavaLangObjectNull = (drawerModelOnPositionClick2) != (null);
                if (drawerModelOnPositionClick2JavaLangObjectNull) {
                    drawerModelOnPositionClick2.onClick(view);
                }
                break;
            case 3:
                final BaseViewModel drawerModelOnPositionClick3 = this.drawerModel;
                final boolean drawerModelOnPositionClick3JavaLangObjectNull = (drawerModelOnPositionClick3) != (null);
                if (drawerModelOnPositionClick3JavaLangObjectNull) {
                    drawerModelOnPositionClick3.onClick(view);
                }
                break;
            case 4:
                final BaseViewModel drawerModelOnPositionClick4 = this.drawerModel;
                final boolean drawerModelOnPositionClick4JavaLangObjectNull = (drawerModelOnPositionClick4) != (null);
                if (drawerModelOnPositionClick4JavaLangObjectNull) {
                    drawerModelOnPositionClick4.onClick(view);
                }
                break;
            case 5:
                final BaseViewModel drawerModelOnPositionClick5 = this.drawerModel;
                final boolean drawerModelOnPositionClick5JavaLangObjectNull = (drawerModelOnPositionClick5) != (null);
                if (drawerModelOnPositionClick5JavaLangObjectNull) {
                    drawerModelOnPositionClick5.onClick(view);
                }
                break;
            case 6:
                final BaseViewModel drawerModelOnPositionClick6 = this.drawerModel;
                final boolean drawerModelOnPositionClick6JavaLangObjectNull = (drawerModelOnPositionClick6) != (null);
                if (drawerModelOnPositionClick6JavaLangObjectNull) {
                    drawerModelOnPositionClick6.onClick(view);
                }
                break;
            case 7:
                final BaseViewModel drawerModelOnPositionClick7 = this.drawerModel;
                final boolean drawerModelOnPositionClick7JavaLangObjectNull = (drawerModelOnPositionClick7) != (null);
                if (drawerModelOnPositionClick7JavaLangObjectNull) {
                    drawerModelOnPositionClick7.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Snapshots and zeroes mDirtyFlags under the lock, then works from the local copy, so a change
     * that arrives during execution sets fresh bits and triggers another pass. The mask 74 is
     * 64|8|2 (a full invalidate, a new drawer model or an isGeneralUser change), and 80 is 64|16.
     * For example, after setDrawerModel only bit 8 is set, so the visibility is recomputed while
     * the view models and listeners are left alone.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final LoginStateViewModel drawerModel = this.drawerModel;
        final SplitBarViewModel splitBarViewModel = this.splitBarViewModel;
        int drawerModelIsGeneralUserInt4Int0 = 0;
        int drawerModelIsGeneralUserInt0Int4 = 0;
        if ((dirtyFlags & 74L) != 0) {
            ObservableField<Boolean> drawerModelIsGeneralUser = null;
            if (drawerModel != null) {
                drawerModelIsGeneralUser = drawerModel.isGeneralUser;
            }
            // Registers the current isGeneralUser field at local slot 1, replacing any earlier
            // registration or clearing it when the field is null, so that later changes arrive
            // through onFieldChange case 1.
            updateRegistration(1, drawerModelIsGeneralUser);
            // A null model or a null value unboxes to false, so a missing drawer model counts as
            // not a general user.
            final boolean drawerModelIsGeneralUserSafeUnbox = ViewDataBinding.safeUnbox(((drawerModelIsGeneralUser) != null) ? drawerModelIsGeneralUser.get() : null);
            if ((dirtyFlags & 74L) != 0) {
                if (drawerModelIsGeneralUserSafeUnbox) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
            }
            // The values 4 and 0 are View.INVISIBLE and View.VISIBLE: a general user gets
            // imageView3 hidden and ivMenuOpen shown, and any other user gets the reverse.
            drawerModelIsGeneralUserInt4Int0 = (drawerModelIsGeneralUserSafeUnbox) ? (4) : (0);
            drawerModelIsGeneralUserInt0Int4 = (drawerModelIsGeneralUserSafeUnbox) ? (0) : (4);
        }
        // Pushes the same split-bar view model into both included bindings.
        if ((dirtyFlags & 80L) != 0) {
            this.splitBar.setViewModel(splitBarViewModel);
            this.topBar.setViewModel(splitBarViewModel);
        }
        // Listeners only need attaching on a full invalidate because the listener fields are
        // final.
        if ((dirtyFlags & 64L) != 0) {
            this.appCompatImageView.setOnClickListener(this.clickListener2);
            this.imageView6.setOnClickListener(this.clickListener3);
            this.rlMenu1.setOnClickListener(this.clickListener1);
            this.rlMenu2.setOnClickListener(this.clickListener7);
            this.rlMenu4.setOnClickListener(this.clickListener4);
            this.frameLayout2.setOnClickListener(this.clickListener5);
            this.textView2.setOnClickListener(this.clickListener6);
        }
        if ((dirtyFlags & 74L) != 0) {
            this.imageView3.setVisibility(drawerModelIsGeneralUserInt4Int0);
            this.ivMenuOpen.setVisibility(drawerModelIsGeneralUserInt0Int4);
        }
        // The children run after their view models are set above, so they see the new model in the
        // same pass.
        executeBindingsOn(splitBar);
        executeBindingsOn(topBar);
    }

    /**
     * Pending if this binding has any dirty bit or either included binding still has work; the
     * children are checked outside the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.splitBar.hasPendingBindings()) {
            return true;
        }
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 64, which falls inside the 74, 80 and 64 masks, so every block of
     * executeBindings runs. It also invalidates both children so that they rebind too.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        this.splitBar.invalidateAll();
        this.topBar.invalidateAll();
        requestRebind();
    }

    /**
     * Local slot 0 is topBar, slot 1 is the isGeneralUser field registered in executeBindings, and
     * slot 2 is splitBar. Each handler marks its bit only for BR._all and returns whether it did,
     * and that return value decides whether a rebind is requested. Any other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldIndex, @NonNull Object object, int fieldId) {
        switch (localFieldIndex) {
            case 0:
                return (fieldIndexTopBar((SplitBarBaseBinding) object, fieldId));
            case 1:
                return (fieldIndexDrawerModelIsGeneralUser((ObservableField) object, fieldId));
            case 2:
                return (fieldIndexSplitBar((SplitBarBinding) object, fieldId));
        }
        return false;
    }

    private boolean fieldIndexTopBar(SplitBarBaseBinding TopBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 falls inside mask 74, so a change to isGeneralUser recomputes the two visibilities on
     * the next pass.
     */
    private boolean fieldIndexDrawerModelIsGeneralUser(ObservableField DrawerModelIsGeneralUser, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean fieldIndexSplitBar(SplitBarBinding SplitBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, marks bit 8, notifies observers of this binding and schedules
     * executeBindings, where the model's isGeneralUser is registered and read. Passing null shows
     * imageView3 and hides ivMenuOpen.
     */
    @Override
    public final void setDrawerModel(@Nullable LoginStateViewModel DrawerModel) {
        this.drawerModel = DrawerModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Stores the model and marks bit 16, which is inside mask 80, so the next pass hands the model
     * to splitBar and topBar; a null value is handed down as is.
     */
    @Override
    public final void setSplitBarViewModel(@Nullable SplitBarViewModel SplitBarViewModel) {
        this.splitBarViewModel = SplitBarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    /**
     * Returns true for any id without storing the value; only the two typed setters mark dirty
     * bits.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
