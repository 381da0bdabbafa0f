/*
 * Binds a guide screen layout to the view fields declared by BannerBinding: a close icon, a
 * JKViewPager and six circle image views. The public constructor has mapBindings collect nine
 * slots using sViewIdsMap, and the private constructor casts them into the superclass. There are
 * no variables or observed fields, so executeBindings only clears the dirty flags that
 * invalidateAll set. As a result, hasPendingBindings reports true from construction until that
 * first execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;
import com.aldarix.lib.view.JKViewPager;

public final class GuideBinding extends BannerBinding {
    /**
     * Slots 3 to 8 hold the six circles in order, slot 1 holds the close icon and slot 2 holds the
     * pager. Slot 0 is the root RelativeLayout whose tag the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewIdsMap;
    public long mDirtyFlags = -1L;

    static {
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_guide_circle01, 3);
        sViewIdsMap.put(R.id.iv_guide_circle02, 4);
        sViewIdsMap.put(R.id.iv_guide_circle03, 5);
        sViewIdsMap.put(R.id.iv_guide_circle04, 6);
        sViewIdsMap.put(R.id.iv_guide_circle05, 7);
        sViewIdsMap.put(R.id.iv_guide_circle06, 8);
        sViewIdsMap.put(R.id.iv_guide_close, 1);
        sViewIdsMap.put(R.id.viewpager, 2);
    }

    public GuideBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIdsMap));
    }

    private GuideBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[1],
                (JKViewPager) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Associates root with this binding so the binding can be found from the view. The slot 0
        // RelativeLayout is not a superclass field, so its tag was cleared just above through a
        // cast.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, @NonNull final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
