/*
 * Concrete main-toolbar binding that turns three observable values from MainViewModel into badge
 * text and view visibility, and sends seven click targets back to the view model. Changes arrive
 * through onFieldChange or setViewModel, which set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Each of the seven PositionClickListener instances calls onPositionClick with its own
 * position, which passes the click to the current view model's onClick. A view model has to be
 * supplied through setViewModel, because setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.click2.PositionClickListener;

import util.StringUtil;

public final class MainToolbarBinding extends MainToolbarBaseBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Only the two untagged views need an explicit id mapping, into slots 11 and 12 of the 13-slot
     * array. mapBindings fills the remaining slots from the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.aldarix.app.R.id.tb_title, 11);
        viewIdMap.put(com.aldarix.app.R.id.cl_title, 12);
    }
    // views
    public final android.widget.ImageView mboundView4;
    // listeners
    public final PositionClickListener mCallback1;
    /**
     * Each listener carries a fixed position from 1 to 7 and calls back into onPositionClick. The
     * positions are set in the constructor and matched to views in executeBindings.
     */
    public final PositionClickListener mCallback3;
    public final PositionClickListener mCallback5;
    public final PositionClickListener mCallback7;
    public final PositionClickListener mCallback4;
    public final PositionClickListener mCallback6;
    public final PositionClickListener mCallback2;

    public MainToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }
    private MainToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.appBar.setTag(null);
        this.ivMenu.setTag(null);
        this.ivNotice.setTag(null);
        this.ivAlarm.setTag(null);
        this.ivCall.setTag(null);
        // bindings[6] is an ImageView with no field in the base class, so it is kept here. Its
        // visibility is always the opposite of ivAlarm's.
        this.mboundView4 = (android.widget.ImageView) bindings[6];
        this.mboundView4.setTag(null);
        this.layoutTitle.setTag(null);
        this.frameBadge.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.tvBadgeCount.setTag(null);
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // The position numbers tie each listener to a view in executeBindings: 1 ivNotice, 2
        // layoutTitle, 3 ivMenu, 4 frameBadge, 5 layoutLeft, 6 ivCall, 7 layoutRight.
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 5);
        // Runs after all seven listeners exist, because the first executeBindings attaches them to
        // the views.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelMessageData = null;
        ObservableField<Boolean> viewModelLoginCheckData = null;
        java.lang.String viewModelMessageDataGet = null;
        ObservableField<Boolean> viewModelLoginStatusData = null;
        int viewModelLoginStatusDataGetInt4Visib = 0;
        com.aldarix.app.view.main.viewmodel.MainViewModel viewModel = mViewModel;
        int viewModelLoginStatusDataGetInt4Visibility = 0;
        boolean viewModelLoginCheckDataGetInt0 = false;
        boolean viewModelLoginStatusDataGetInt40 = false;
        int viewModelLoginCheckDataGetInt0Visibility = 0;

        // Bit meanings: 0x1 messageData changed, 0x2 loginCheckData changed, 0x4 loginStatusData
        // changed, 0x8 view model replaced, 0x10 full invalidate. Each mask below combines one
        // value bit with 0x8 and 0x10; for example, the badge mask is 0x19 = 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageData
                    viewModelMessageData = viewModel.getMessageData();
                }
                // Registers the observable under local field id 0 so its changes reach
                // onFieldChange. With no view model, null is passed, and any earlier registration
                // for that id is dropped.
                updateRegistration(0, viewModelMessageData);

                if (viewModelMessageData != null) {
                    // read viewModel.messageData.get()
                    viewModelMessageDataGet = viewModelMessageData.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginCheckData
                    viewModelLoginCheckData = viewModel.getLoginCheckData();
                }
                updateRegistration(1, viewModelLoginCheckData);

                // read viewModel.loginCheckData.get()
                viewModelLoginCheckDataGetInt0 = ViewDataBinding.safeUnbox(viewModelLoginCheckData != null ? viewModelLoginCheckData.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoginCheckDataGetInt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.loginCheckData.get() ? 0 : 8
                viewModelLoginCheckDataGetInt0Visibility = ((viewModelLoginCheckDataGetInt0) ? (0) : (8));
            }
            // Example: when loginStatusData is true, ivAlarm gets 4 (INVISIBLE) and mboundView4
            // gets 0 (VISIBLE). When it is false or null the two values swap, so exactly one of
            // the two views is visible.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginStatusData
                    viewModelLoginStatusData = viewModel.getLoginStatusData();
                }
                updateRegistration(2, viewModelLoginStatusData);

                // read viewModel.loginStatusData.get()
                viewModelLoginStatusDataGetInt40 = ViewDataBinding.safeUnbox(viewModelLoginStatusData != null ? viewModelLoginStatusData.get() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelLoginStatusDataGetInt40) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.loginStatusData.get() ? 4 : 0
                viewModelLoginStatusDataGetInt4Visibility = ((viewModelLoginStatusDataGetInt40) ? (4) : (0));
                // read viewModel.loginStatusData.get() ? 0 : 4
                viewModelLoginStatusDataGetInt4Visib = ((viewModelLoginStatusDataGetInt40) ? (0) : (4));
            }
        }
        // Listeners are attached only on a full invalidate. Later passes for data changes leave
        // them in place, and ivAlarm and mboundView4 get no listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivMenu.setOnClickListener(mCallback3);
            this.ivNotice.setOnClickListener(mCallback1);
            this.ivCall.setOnClickListener(mCallback6);
            this.layoutTitle.setOnClickListener(mCallback2);
            this.frameBadge.setOnClickListener(mCallback4);
            this.layoutLeft.setOnClickListener(mCallback5);
            this.layoutRight.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.ivAlarm.setVisibility(viewModelLoginStatusDataGetInt4Visibility);
            this.mboundView4.setVisibility(viewModelLoginStatusDataGetInt4Visib);
        }
        // layoutTitle uses 0 (VISIBLE) or 8 (GONE), so when loginCheckData is false it also stops
        // taking layout space.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.layoutTitle.setVisibility(viewModelLoginCheckDataGetInt0Visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // numeric counts are shown (capped above 99), anything else hides the badge
            android.widget.TextView textView = this.tvBadgeCount;
            int badgeVisibility;
            // Example: "7" shows 7, while "150" parses above 99 and shows the alarm_cnt_max string
            // instead. Any value that isNumeric rejects leaves the text empty and the badge GONE.
            if (StringUtil.isNumeric(viewModelMessageDataGet)) {
                textView.setText(Integer.parseInt(viewModelMessageDataGet) > 99
                        ? textView.getContext().getString(com.aldarix.app.R.string.alarm_cnt_max) : (CharSequence) viewModelMessageDataGet);
                badgeVisibility = 0;
            } else {
                textView.setText("");
                badgeVisibility = 8;
            }
            textView.setVisibility(badgeVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change not yet executed, means the views are
            // out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x10 rather than adding to them. Every mask in
            // executeBindings includes 0x10, so every branch runs on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 message, 1 login check, 2 login
        // status. Any other id is ignored and returns false, so no rebind is requested.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelMessageData((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelLoginCheckData((ObservableField<Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelLoginStatusData((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelMessageData(ObservableField<String> ViewModelMessageData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the badge inputs dirty. Returning true makes the library request
                    // a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginCheckData(ObservableField<Boolean> ViewModelLoginCheckData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the layoutTitle visibility branch on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginStatusData(ObservableField<Boolean> ViewModelLoginStatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects only the ivAlarm and mboundView4 visibility branch.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(com.aldarix.app.view.main.viewmodel.MainViewModel ViewModel) {
        // The new model's observables are not registered yet. Setting 0x8, which every mask
        // includes, makes the next pass fetch and register all three from this model, replacing
        // the registrations made for the previous one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        boolean viewModelNotNull4;
        // viewModel
        com.aldarix.app.view.main.viewmodel.MainViewModel viewModel3 = mViewModel;

        // All seven positions call the same onClick(view), so the view model tells the targets
        // apart by the view passed in. Positions outside 1 to 7 are ignored.
        switch(position) {
            case 1: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
            case 2: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
            case 3: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
            case 4: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
            case 5: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
            case 6: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
            case 7: {

                viewModelNotNull4 = (viewModel3) != (null);
                if (viewModelNotNull4) {

                    viewModel3.onClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, so the view model can only arrive
        // through setViewModel.
        return true;
    }
}
