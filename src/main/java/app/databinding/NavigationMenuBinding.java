/*
 * Binds a navigation menu layout whose only bound value is one click listener, applied to a card,
 * six menu buttons and a bottom layout. setClickListener stores the listener, sets bit value 1 and
 * schedules a rebind, while invalidateAll sets bit value 2. executeBindings takes and clears the
 * flags under the lock, then reattaches the listener to all eight views when either bit is set.
 * The static table resolves the remaining views by id so the base class ItemBaseBinding2 can hold
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class NavigationMenuBinding extends ItemBaseBinding2 {

    /**
     * Slots 9 to 30 are looked up by id; slots 0 to 8 hold views found by their data binding tags
     * and have no entries here.
     */
    @Nullable
    public static final SparseIntArray sViewIds;

    // Bit 1: click listener changed, bit 2: everything invalidated.
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(com.aldarix.app.R.id.layClose, 9);
        sViewIds.put(com.aldarix.app.R.id.imgRadar, 10);
        sViewIds.put(com.aldarix.app.R.id.txtClose, 11);
        sViewIds.put(com.aldarix.app.R.id.imgClose, 12);
        sViewIds.put(com.aldarix.app.R.id.iv_menu_01, 13);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_title_01, 14);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_sub_title_01, 15);
        sViewIds.put(com.aldarix.app.R.id.iv_menu_02, 16);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_title_02, 17);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_sub_title_02, 18);
        sViewIds.put(com.aldarix.app.R.id.iv_menu_03, 19);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_title_03, 20);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_sub_title_03, 21);
        sViewIds.put(com.aldarix.app.R.id.iv_menu_04, 22);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_title_04, 23);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_sub_title_04, 24);
        sViewIds.put(com.aldarix.app.R.id.iv_menu_05, 25);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_title_05, 26);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_sub_title_05, 27);
        sViewIds.put(com.aldarix.app.R.id.iv_menu_06, 28);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_title_06, 29);
        sViewIds.put(com.aldarix.app.R.id.tv_menu_sub_title_06, 30);
    }

    public NavigationMenuBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 31 slots in all: 0 to 8 from binding tags and 9 to 30 from sViewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, null, sViewIds));
    }

    private NavigationMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example layClose maps
        // to 9 and bindings[9] is passed as a ConstraintLayout, while imgRadar at 10 is passed as
        // an ImageView.
        super(bindingComponent, view, (CardView) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[0], (FrameLayout) bindings[12], (ImageView) bindings[10], (FrameLayout) bindings[1], (ConstraintLayout) bindings[9], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        // Clearing the tags on the tagged views stops them from being read again as binding
        // markers.
        this.cardView.setTag(null);
        this.btnCorpAnalyze.setTag(null);
        this.btnIntroduction.setTag(null);
        this.btnInterview.setTag(null);
        this.btnTalk.setTag(null);
        this.btnTv.setTag(null);
        this.btnTest.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Storing this instance under the dataBinding key lets later lookups on the root view
        // return it.
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Sets bit value 2 so the first executeBindings applies the listener even if none has been
        // set yet.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        // Reading and clearing under one lock means a flag that setClickListener sets after this
        // point stays for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local so all eight views receive the same listener in this pass.
        View.OnClickListener onClickListener = this.mClickListener;
        // Mask 3 covers both bits: after the constructor the flags are 2 and 2 & 3 = 2, after only
        // setClickListener they are 1 and 1 & 3 = 1, so either case reattaches the listener; 0
        // skips all views.
        if ((j & 3) != 0) {
            this.cardView.setOnClickListener(onClickListener);
            this.btnCorpAnalyze.setOnClickListener(onClickListener);
            this.btnIntroduction.setOnClickListener(onClickListener);
            this.btnInterview.setOnClickListener(onClickListener);
            this.btnTalk.setOnClickListener(onClickListener);
            this.btnTv.setOnClickListener(onClickListener);
            this.btnTest.setOnClickListener(onClickListener);
            this.bottomLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after a listener change or invalidateAll until executeBindings clears the
            // flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so change reports never mark this binding dirty.
        return false;
    }

    @Override // app.databinding.ItemBaseBinding2
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        // The field is written before the flag is set, so the executeBindings that requestRebind
        // schedules reads the new listener.
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property id 2, then schedules executeBindings to push the listener
        // onto the views.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything; the listener is set through
        // setClickListener instead.
        return true;
    }
}
