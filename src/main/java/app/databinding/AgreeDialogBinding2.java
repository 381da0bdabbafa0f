/*
 * Binds an inflated layout whose root is a ConstraintLayout to typed view references. The
 * constructor walks the view tree once with mapBindings, passes five of the found views to the
 * parent binding, tags the root with this binding and marks everything dirty. The layout has no
 * variables or observables, so executeBindings only clears the dirty flag. After the first pass,
 * hasPendingBindings returns false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class AgreeDialogBinding2 extends DialogButtonsBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 holds the
     * root, so the ten ids take slots 1 to 10 and the array needs 11 entries.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.textView3, 1);
        viewIndexMap.put(R.id.textView4, 2);
        viewIndexMap.put(R.id.tv_agree, 3);
        viewIndexMap.put(R.id.textView6, 4);
        viewIndexMap.put(R.id.bt_noweek, 5);
        viewIndexMap.put(R.id.bt_agree, 6);
        viewIndexMap.put(R.id.imageView2, 7);
        viewIndexMap.put(R.id.imageView3, 8);
        viewIndexMap.put(R.id.rl_progress, 9);
        viewIndexMap.put(R.id.iv_progress, 10);
    }

    public AgreeDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private AgreeDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 6, 5, 10, 9 and 3, in that order. The views in slots 1, 2, 4,
        // 7 and 8 (textView3, textView4, textView6, imageView2, imageView3) are located but not
        // kept.
        super(bindingComponent, root, (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[10],
                (RelativeLayout) bindings[9], (TextView) bindings[3]);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
            mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
