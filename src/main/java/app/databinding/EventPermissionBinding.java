/*
 * Concrete binding with no variables for a permission event layout. It maps the view tree once,
 * hands nine of the views to ButtonListBaseBinding, and keeps a single dirty-flag word. The public
 * constructor fills a 27-slot array through mapBindings. The private constructor casts the slots,
 * hands them on, tags the root and schedules a first pass. Later calls to executeBindings only
 * clear the flag, so a rebind changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.aldarix.lib.view.custom.CharwrapTextView;

public final class EventPermissionBinding extends ButtonListBaseBinding {
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is kept for the root, so the ids
     * use slots 1 through 26, which is why the array size is 27.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 before
     * construction finishes.
     */
    public long mDirtyFlags = -1L;

    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.iv_character, 3);
        sViewsWithIds.put(R.id.cl_event, 4);
        sViewsWithIds.put(R.id.iv_top, 5);
        sViewsWithIds.put(R.id.iv_bottom, 6);
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.cl_event_text, 8);
        sViewsWithIds.put(R.id.iv_event_text, 9);
        sViewsWithIds.put(R.id.tv_event_name, 10);
        sViewsWithIds.put(R.id.cl_app_permission, 11);
        sViewsWithIds.put(R.id.cl_permission, 12);
        sViewsWithIds.put(R.id.bt_permission_ok, 13);
        sViewsWithIds.put(R.id.tv_permission_text3, 14);
        sViewsWithIds.put(R.id.tv_permission_text1, 15);
        sViewsWithIds.put(R.id.cl_permission_detail, 16);
        sViewsWithIds.put(R.id.cl_permission_save, 17);
        sViewsWithIds.put(R.id.iv_permission_calendar, 18);
        sViewsWithIds.put(R.id.tv_permission_calendar1, 19);
        sViewsWithIds.put(R.id.tv_permission_calendar2, 20);
        sViewsWithIds.put(R.id.cl_permission_address, 21);
        sViewsWithIds.put(R.id.iv_permission_address, 22);
        sViewsWithIds.put(R.id.tv_permission_address1, 23);
        sViewsWithIds.put(R.id.tv_permission_address2, 24);
        sViewsWithIds.put(R.id.tv_permission_text6, 25);
        sViewsWithIds.put(R.id.tv_permission_text2, 26);
    }

    
    public EventPermissionBinding(DataBindingComponent bindingComponent, View
            root) {
        // mapBindings walks the tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped slot. For example, the view with R.id.bt_permission_ok lands
        // in bindings[13] and is passed on as the Button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private EventPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its expected type, so a layout whose view at a slot has a different
        // class makes this throw ClassCastException.
        super(bindingComponent, root, (Button) bindings[13], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[4], (ImageView) bindings[6], (ImageView) bindings[3],
                (ImageView) bindings[2], (ImageView) bindings[5], (ConstraintLayout) bindings[0],
                (TextView) bindings[10]);
        // Views not held by the base binding are only type-checked.
        ImageView bg = (ImageView) bindings[1];
        ConstraintLayout clEventText = (ConstraintLayout) bindings[8];
        ConstraintLayout clPermission = (ConstraintLayout) bindings[12];
        ConstraintLayout clPermissionAddress = (ConstraintLayout) bindings[21];
        ConstraintLayout clPermissionDetail = (ConstraintLayout) bindings[16];
        ConstraintLayout clPermissionSave = (ConstraintLayout) bindings[17];
        ImageView ivEventText = (ImageView) bindings[9];
        ImageView ivLogo = (ImageView) bindings[7];
        ImageView ivPermissionAddress = (ImageView) bindings[22];
        ImageView ivPermissionCalendar = (ImageView) bindings[18];
        TextView tvPermissionAddress1 = (TextView) bindings[23];
        TextView tvPermissionAddress2 = (TextView) bindings[24];
        TextView tvPermissionCalendar1 = (TextView) bindings[19];
        CharwrapTextView tvPermissionCalendar2 = (CharwrapTextView) bindings[20];
        TextView tvPermissionText1 = (TextView) bindings[15];
        CharwrapTextView tvPermissionText2 = (CharwrapTextView) bindings[26];
        TextView tvPermissionText3 = (TextView) bindings[14];
        CharwrapTextView tvPermissionText6 = (CharwrapTextView) bindings[25];
        // Clears the view tag that mapBindings relied on, then stores this binding under
        // R.id.dataBinding so it can be found from the root view later.
        getRoot().setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every change report is declined and no rebind is
        // scheduled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flag. There are no expressions to evaluate, so hasPendingBindings
            // turns false without touching any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
