/*
 * Binds one auto-complete keyword row. It shows the keyword of the bound AutoKeywordInfo, and a
 * tap on the row hands that item's URL to the AutoKeywordViewModel's onItemClick. The two setters
 * store a variable, set a dirty bit and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views they cover. Bit 0x1 marks the
 * handler, 0x2 the keyword info, and 0x4 is the full-invalidate bit, which is the only bit that
 * installs the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.data.AutoKeywordInfo;

import app.ui.click2.PositionClickListener;
import app.search.AutoKeywordViewModel;

public final class AutoKeywordItemBinding2 extends AutoKeywordItemBinding implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldarix.app.R.id.tvKeywordLink, 2);
    }
    public final PositionClickListener clickListener;

    /**
     * Starts with every bit set, so the binding counts as pending before anything runs. The
     * constructor's invalidateAll then replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;

    public AutoKeywordItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AutoKeywordItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.keywordText.setTag(null);
        setRootTag(root);
        // The listener calls back onPositionClick on this binding. It is created before
        // invalidateAll, so the first executeBindings pass has a listener to install.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter on another thread that sets a
        // bit after the copy keeps that bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataString = null;
        String dataItemDataKeyword = null;
        AutoKeywordInfo
                dataItemData = keywordInfo;

        // 0x6 is the keyword-info bit 0x2 or the invalidate bit 0x4. After only setKeywordHandler,
        // dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so the text is not re-read.
        if ((dirtyFlags & 0x6L) != 0) {


            if (dataItemData != null) {
                // read dataItemData.keyword
                dataItemDataKeyword = dataItemData.getKeyword();
            }


            // A null keywordInfo leaves dataString null, and that null is what setText receives.
            dataString = dataItemDataKeyword;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full invalidate. The click path reads the handler and item at tap
            // time, so changing either needs no new listener.
            this.rootLayout.setOnClickListener(clickListener);
                    }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordText, dataString);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 is replaced. This loses nothing,
            // because 0x4 passes both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false ;
    }
    @Override
    public final void setKeywordHandler(AutoKeywordViewModel Variable) {
        this.keywordHandler = Variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setKeywordInfo(AutoKeywordInfo Variable) {
        this.keywordInfo = Variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void onPositionClick(int position, View view) {
        // localize variables for thread safety
        AutoKeywordViewModel handler = keywordHandler;

        AutoKeywordInfo
                itemData = this.keywordInfo;

        boolean itemDataJavaLangObjectNull = false;
        boolean itemDataJavaLangObjectNull1 = false;
        boolean dataJavaLangObjectNull = false;



        // The tap is acted on only when both the item and the handler are non-null; otherwise it
        // is ignored. The position and view arguments are not used.
        itemDataJavaLangObjectNull = (itemData) != (null);
        itemDataJavaLangObjectNull1 = (handler) != (null);
        dataJavaLangObjectNull = (itemDataJavaLangObjectNull) && (itemDataJavaLangObjectNull1);


        if (dataJavaLangObjectNull) {




            handler.onItemClick(itemData.getUrl());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything. Values reach this binding only
        // through setKeywordHandler and setKeywordInfo.
        return true;
    }
}
