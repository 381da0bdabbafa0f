/*
 * Binds the split bar layout to a SplitBarViewModel by routing clicks on its five
 * ConstraintLayouts to the model. The constructor maps sixteen slots, passes slots 0 to 4 to the
 * parent and clears their tags. It then registers the binding on the root and builds one
 * PositionClickListener per layout, each given this binding and a position from 1 to 5.
 * executeBindings attaches the listeners when bit 0x2 is set, and onPositionClick forwards each of
 * those positions to the model's onTabClick. The model is read at click time, so replacing it
 * changes no views and the next click goes to the new model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.click2.PositionClickListener;
import com.aldarix.app.R;
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;

public final class SplitBarBinding3 extends SplitBarBaseBinding implements PositionClickListener.PositionClickCallback {


    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 15 are located by mapBindings, but none of them is passed on or kept.
        sViewsWithIds.put(R.id.cl_split_high, 5);
        sViewsWithIds.put(R.id.iv_resume_mng, 6);
        sViewsWithIds.put(R.id.tv_resume_mng, 7);
        sViewsWithIds.put(R.id.iv_myresume_read, 8);
        sViewsWithIds.put(R.id.tv_myresume_read, 9);
        sViewsWithIds.put(R.id.iv_position_offer, 10);
        sViewsWithIds.put(R.id.tv_position_offer, 11);
        sViewsWithIds.put(R.id.iv_interest, 12);
        sViewsWithIds.put(R.id.tv_interest, 13);
        sViewsWithIds.put(R.id.cl_split_bottom, 14);
        sViewsWithIds.put(R.id.iv_vertext, 15);
    }
    // listeners
    public final PositionClickListener mCallback5;
    public final PositionClickListener mCallback8;
    public final PositionClickListener mCallback3;
    public final PositionClickListener mCallback6;
    public final PositionClickListener mCallback4;

    public SplitBarBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private SplitBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root (split); slots 1 to 4, which are outside sViewsWithIds, are placed by
        // their binding tags, and the setTag(null) calls below clear those tags.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.clSplitBottom.setTag(null);
        this.clSplitHigh.setTag(null);
        this.clSplitLow.setTag(null);
        this.clSplitMiddle.setTag(null);
        this.split.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        mCallback8 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback6 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public final void setViewModel(SplitBarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only when bit 0x2 is present. The initial all-bits value and
        // invalidateAll set it; setViewModel does not. Each pass reuses the same listener objects.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clSplitBottom.setOnClickListener(mCallback5);
            this.clSplitHigh.setOnClickListener(mCallback3);
            this.clSplitLow.setOnClickListener(mCallback4);
            this.clSplitMiddle.setOnClickListener(mCallback8);
            this.split.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        SplitBarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // All five positions do the same thing: they call onTabClick with the view argument when a
        // model is set. A null model or any other position ignores the click. For example, the
        // clSplitLow listener was built with 4, which selects case 4.
        switch(position) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTabClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
