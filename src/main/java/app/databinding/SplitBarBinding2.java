/*
 * Drives a tab bar with two alternative rows whose tab icons, labels, visibility and click
 * handling follow a SplitBarViewModel. The constructor maps 42 views, sets their tags, creates
 * twelve click listeners with source ids 1 to 12 and calls invalidateAll. Each ObservableBoolean
 * read from the view model is registered under a local field id from 0 to 7. When one changes,
 * onFieldChange sets its dirty bit, and executeBindings later re-reads only the flagged values and
 * pushes them into views through TabBindingAdapter and setVisibility. Clicks come back through
 * onPositionClick, which forwards the clicked view to the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.click2.PositionClickListener;

import binding.TabBindingAdapter;

import com.aldarix.app.R;
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;

public final class SplitBarBinding2 extends SplitBarBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Ids of views that are found but not handed to the parent. They take slots 28 to 41, after
     * slots 0 to 27 that the constructor casts, which gives the 42-entry array.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.imgCorpHome, 28);
        viewIndexMap.put(R.id.ivRegRecruit, 29);
        viewIndexMap.put(R.id.tvRegRecruit, 30);
        viewIndexMap.put(R.id.imgRecruit, 31);
        viewIndexMap.put(R.id.txtRecruit, 32);
        viewIndexMap.put(R.id.imgHeadhunting, 33);
        viewIndexMap.put(R.id.txtHeadhunting, 34);
        viewIndexMap.put(R.id.imgHeadhuntingChat, 35);
        viewIndexMap.put(R.id.txtHeadhuntingChat, 36);
        viewIndexMap.put(R.id.imgMoney, 37);
        viewIndexMap.put(R.id.txtMoney, 38);
        viewIndexMap.put(R.id.ll_splitautosave, 39);
        viewIndexMap.put(R.id.tv_autosave, 40);
        viewIndexMap.put(R.id.tv_autosave_cancel, 41);
    }

    /**
     * One listener per clickable tab container. Each carries a fixed source id equal to the number
     * in its name, and onPositionClick switches on that id. They are attached to views only when
     * dirty bit 0x200 is set.
     */
    public final PositionClickListener mCallback5;
    public final PositionClickListener mCallback1;
    public final PositionClickListener mCallback9;
    public final PositionClickListener mCallback8;
    public final PositionClickListener mCallback2;
    public final PositionClickListener mCallback10;
    public final PositionClickListener mCallback3;
    public final PositionClickListener mCallback11;
    public final PositionClickListener mCallback6;
    public final PositionClickListener mCallback4;
    public final PositionClickListener mCallback12;
    public final PositionClickListener mCallback7;

    public SplitBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, viewIndexMap));
    }

    private SplitBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the FrameLayout root. Every cast ties one slot to one parent field, so a slot
        // holding a different view type fails here with a ClassCastException.
        super(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[11], (ImageView) bindings[20],
                (ImageView) bindings[14], (ImageView) bindings[26], (ImageView) bindings[23],
                (ImageView) bindings[17], (LinearLayout) bindings[1], (LinearLayout) bindings[9],
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[25], (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[13], (RelativeLayout) bindings[22], (RelativeLayout) bindings[16],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[4],
                (TextView) bindings[12], (TextView) bindings[21], (TextView) bindings[15], (TextView) bindings[27],
                (TextView) bindings[24], (TextView) bindings[18], (TextView) bindings[3]);
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.layoutRoot.setTag(null);
        // The six tab icons get fixed string tags instead of being cleared like the other views.
        // These values replace any tag the layout had set on them.
        this.ivFirst.setTag("home");
        this.ivSecond.setTag("recent");
        this.ivThird.setTag("recruit");
        this.ivFourth.setTag("more");
        this.ivFifth.setTag("scrap");
        this.ivSixth.setTag("state");
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.rlFirst.setTag(null);
        this.rlSecond.setTag(null);
        this.rlThird.setTag(null);
        this.rlFourth.setTag(null);
        this.rlFifth.setTag(null);
        this.rlSixth.setTag(null);
        this.clFirst.setTag(null);
        this.clSecond.setTag(null);
        this.clThird.setTag(null);
        this.clFourth.setTag(null);
        this.clFifth.setTag(null);
        this.clSixth.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        this.tvFourth.setTag(null);
        this.tvFifth.setTag(null);
        this.tvSixth.setTag(null);
        this.tvSeventh.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the tag the data binding library
        // reads to find an existing binding for a view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        // The listeners are created before invalidateAll, so they already exist when the first
        // pass sees bit 0x200 and attaches them.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback12 = new PositionClickListener(this, 12);
        mCallback7 = new PositionClickListener(this, 7);
        invalidateAll();
    }

    /**
     * Sets only bit 0x200. Every observable mask below (0x301 to 0x380) contains it, so the next
     * pass re-reads all eight observables, recomputes visibility and labels, and reattaches the
     * listeners. This also replaces the all-ones initial value of mDirtyFlags, because the field
     * initializer runs before the constructor body. Every read and write of mDirtyFlags shown here
     * is made under synchronized(this).
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the new view model and sets bit 0x100. Every observable mask also contains 0x100, so
     * the next pass re-fetches each ObservableBoolean from the new model and moves the
     * registrations onto it. notifyPropertyChanged(11) tells observers of this binding about the
     * change before a rebind is requested.
     */
    @Override
    public final void setViewModel(@Nullable SplitBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Routes a change from the observable registered under localFieldId to its handler; the id is
     * the one passed to updateRegistration in executeBindings. For example, id 4 is the value from
     * getSlideVisible, and its handler sets bit 0x10. Any other id returns false, so no rebind
     * follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRecentSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPersonTabVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelScrapSelected((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHomeSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMoreSelected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelHeadhuntingChatVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelRecruitSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of the whole observable
    private boolean onChangeViewModelStateSelected(ObservableBoolean ViewModelStateSelected, int fieldId) {
        // Any other fieldId is ignored and returns false. Returning true is what makes the library
        // schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as every handler: local field n sets bit 1 << n, here 1 gives 0x2.
     */
    private boolean onChangeViewModelRecentSelected(ObservableBoolean ViewModelRecentSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonTabVisible(ObservableBoolean ViewModelPersonTabVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrapSelected(ObservableBoolean ViewModelScrapSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeSelected(ObservableBoolean ViewModelHomeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoreSelected(ObservableBoolean ViewModelMoreSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeadhuntingChatVisible(ObservableBoolean ViewModelHeadhuntingChatVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecruitSelected(ObservableBoolean ViewModelRecruitSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 to 0x80 are the eight observables by local field id, 0x100 is the view model
     * variable and 0x200 is a full invalidate. A test against 0x3ff therefore means that anything
     * at all is dirty.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every block in this pass uses the same instance.
        SplitBarViewModel viewModel = mViewModel;
        // These are the values used when the view model or an observable is null: every flag is
        // false. The guest and company blocks then derive visibility from that false, so the first
        // row shows, the second row hides, clThird hides, and clSecond and clFourth show.
        boolean stateSelected = false;
        boolean recentSelected = false;
        int corpTabBarVisibility = View.VISIBLE;
        int personTabBarVisibility = View.VISIBLE;
        boolean scrapSelected = false;
        boolean homeSelected = false;
        boolean moreSelected = false;
        boolean headhuntingChatVisible = false;
        int chatHiddenVisibility = View.VISIBLE;
        int chatShownVisibility = View.VISIBLE;
        boolean recruitSelected = false;

        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block runs when its own bit, 0x100 or 0x200 is set. Example: a change of
            // getSecondTabVisible sets 0x1, and 0x1 & 0x301 is nonzero, so only this read and the
            // ivSixth/tvSixth update below run.
            if ((dirtyFlags & 0x301L) != 0) {
                        ObservableBoolean viewModelStateSelected = viewModel != null ? viewModel.getSecondTabVisible() : null;
                        // updateRegistration moves listener slot 0 onto the current observable and
                        // drops the old one, so a replaced view model stops driving this binding.
                        // Passing null just unregisters.
                        updateRegistration(0, viewModelStateSelected);

                if (viewModelStateSelected != null) {
                    stateSelected = viewModelStateSelected.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                        ObservableBoolean viewModelRecentSelected = viewModel != null ? viewModel.getThirdTabVisible() : null;
                        updateRegistration(1, viewModelRecentSelected);

                if (viewModelRecentSelected != null) {
                    recentSelected = viewModelRecentSelected.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                        ObservableBoolean viewModelPersonTabVisible = viewModel != null ? viewModel.getGuestVisible() : null;
                        updateRegistration(2, viewModelPersonTabVisible);

                boolean personTabVisible = false;
                if (viewModelPersonTabVisible != null) {
                    personTabVisible = viewModelPersonTabVisible.get();
                }

                if((dirtyFlags & 0x304L) != 0) {
                    if(personTabVisible) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // getGuestVisible picks which row shows: true gives layoutFirst GONE and
                    // layoutSecond VISIBLE, while false or a null source gives the reverse.
                    corpTabBarVisibility = ((personTabVisible) ? (View.GONE) : (View.VISIBLE));
                    personTabBarVisibility = ((personTabVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {
                        ObservableBoolean viewModelScrapSelected = viewModel != null ? viewModel.getFifthTabVisible() : null;
                        updateRegistration(3, viewModelScrapSelected);

                if (viewModelScrapSelected != null) {
                    scrapSelected = viewModelScrapSelected.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                        ObservableBoolean viewModelHomeSelected = viewModel != null ? viewModel.getSlideVisible() : null;
                        updateRegistration(4, viewModelHomeSelected);

                if (viewModelHomeSelected != null) {
                    homeSelected = viewModelHomeSelected.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                        ObservableBoolean viewModelMoreSelected = viewModel != null ? viewModel.getFourthTabVisible() : null;
                        updateRegistration(5, viewModelMoreSelected);

                if (viewModelMoreSelected != null) {
                    moreSelected = viewModelMoreSelected.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                        ObservableBoolean viewModelHeadhuntingChatVisible = viewModel != null ? viewModel.getCompanyVisible() : null;
                        updateRegistration(6, viewModelHeadhuntingChatVisible);

                if (viewModelHeadhuntingChatVisible != null) {
                    headhuntingChatVisible = viewModelHeadhuntingChatVisible.get();
                }
                if((dirtyFlags & 0x340L) != 0) {
                    if(headhuntingChatVisible) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // getCompanyVisible true hides clSecond and clFourth and shows clThird; false
                    // or a null source does the opposite. The same value also picks the tvSeventh
                    // label below.
                    chatHiddenVisibility = ((headhuntingChatVisible) ? (View.GONE) : (View.VISIBLE));
                    chatShownVisibility = ((headhuntingChatVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x380L) != 0) {
                        ObservableBoolean viewModelRecruitSelected = viewModel != null ? viewModel.getTabVisible() : null;
                        updateRegistration(7, viewModelRecruitSelected);

                if (viewModelRecruitSelected != null) {
                    recruitSelected = viewModelRecruitSelected.get();
                }
            }
        }

        // View updates run after all reads, each gated by the same mask as the read that fed it,
        // so a tab whose value did not change is not redrawn. Source for each tab pair:
        // getSlideVisible → first, getThirdTabVisible → second, getTabVisible → third,
        // getFourthTabVisible → fourth, getFifthTabVisible → fifth, getSecondTabVisible → sixth.
        if ((dirtyFlags & 0x310L) != 0) {

                TabBindingAdapter.setTabIcon(this.ivFirst, homeSelected);
                TabBindingAdapter.setTabText(this.tvFirst, homeSelected);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                TabBindingAdapter.setTabIcon(this.ivSecond, recentSelected);
                TabBindingAdapter.setTabText(this.tvSecond, recentSelected);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                TabBindingAdapter.setTabIcon(this.ivThird, recruitSelected);
                TabBindingAdapter.setTabText(this.tvThird, recruitSelected);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                TabBindingAdapter.setTabIcon(this.ivFourth, moreSelected);
                TabBindingAdapter.setTabText(this.tvFourth, moreSelected);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                TabBindingAdapter.setTabIcon(this.ivFifth, scrapSelected);
                TabBindingAdapter.setTabText(this.tvFifth, scrapSelected);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                TabBindingAdapter.setTabIcon(this.ivSixth, stateSelected);
                TabBindingAdapter.setTabText(this.tvSixth, stateSelected);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.layoutFirst.setVisibility(corpTabBarVisibility);
            this.layoutSecond.setVisibility(personTabBarVisibility);
        }
        // Listeners are attached only on a full invalidate (0x200), as from the constructor. A new
        // view model needs no reattachment, because onPositionClick reads mViewModel at click
        // time. The pairings are not in number order; for example, rlFirst uses source id 7 and
        // clFirst uses id 1.
        if ((dirtyFlags & 0x200L) != 0) {

            this.rlFirst.setOnClickListener(mCallback7);
            this.rlSecond.setOnClickListener(mCallback12);
            this.rlThird.setOnClickListener(mCallback10);
            this.rlFourth.setOnClickListener(mCallback8);
            this.rlFifth.setOnClickListener(mCallback11);
            this.rlSixth.setOnClickListener(mCallback9);
            this.clFirst.setOnClickListener(mCallback1);
            this.clSecond.setOnClickListener(mCallback4);
            this.clThird.setOnClickListener(mCallback5);
            this.clFourth.setOnClickListener(mCallback6);
            this.clFifth.setOnClickListener(mCallback3);
            this.clSixth.setOnClickListener(mCallback2);
        }
        // The tvSeventh text is loaded from the view's context resources each time the company
        // flag is dirty. It uses the local value, which stays false when the view model or
        // observable is null.
        if ((dirtyFlags & 0x340L) != 0) {

            this.clSecond.setVisibility(chatHiddenVisibility);
            this.clThird.setVisibility(chatShownVisibility);
            this.clFourth.setVisibility(chatHiddenVisibility);
            TextView corpHomeText = this.tvSeventh;
            corpHomeText.setText(corpHomeText.getContext()
                    .getText(headhuntingChatVisible ? R.string.splitbar_corp_home2 : R.string.splitbar_corp_home));
        }
    }

    /**
     * Called by each PositionClickListener with its source id and the clicked view. Each of the
     * twelve ids takes the same path: read mViewModel now and, if it is set, pass the view to
     * onTabClick. With no view model the click is dropped, and an id outside 1 to 12 does nothing.
     */
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        SplitBarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull6 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull7 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull8 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull9 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull10 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull11 = false;



        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull11 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull11) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull10 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull10) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull9 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull9) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull1) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull8 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull8) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull2) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull7) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull3) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull4) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull5) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull6) {


                        viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for every id without storing anything; the view model is set only through
     * setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
