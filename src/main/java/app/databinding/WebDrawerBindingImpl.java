/*
 * Builds the web drawer binding from a view tree of 12 slots, one of which is an included split
 * bar with its own binding that serves as the title bar. The constructor casts the slots into the
 * DrawerBaseBinding fields, registers the split bar as a contained binding and calls
 * invalidateAll(). After that, calls reach the include too. invalidateAll() and executeBindings()
 * forward to it, and hasPendingBindings() asks it after this binding's own flags. onFieldChange()
 * marks bit 0x1 when the include changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;
import com.aldarix.lib.view.FullDrawerLayout;

public final class WebDrawerBindingImpl extends DrawerBaseBinding
{
    /**
     * Slot 1 is the parent of the included view_splitbar layout, which itself fills slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Plain views take slots 3 to 11. Slot 0 is the root, and slots 1 and 2 are the include parent
     * and the include.
     */
    public static final SparseIntArray sViewsWithIds;

    
    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] { "view_splitbar" }, new int[] { 2 }, new int[] { R.layout.view_splitbar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dl_layout, 3);
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.btnSetting, 6);
        sViewsWithIds.put(R.id.btnMenu, 7);
        sViewsWithIds.put(R.id.webview, 8);
        sViewsWithIds.put(R.id.rl_rightlayout, 9);
        sViewsWithIds.put(R.id.rl_progress, 10);
        sViewsWithIds.put(R.id.iv_progress, 11);
    }
    
    /**
     * Bit 0x1 marks a change in the split bar include and bit 0x2 a full invalidation;
     * executeBindings() clears both together.
     */
    public long mDirtyFlags;
    
    public WebDrawerBindingImpl(final DataBindingComponent component, final View view) {
        // 12 slots: the root at index 0 up to the highest id index, 11.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, WebDrawerBindingImpl.sIncludes, WebDrawerBindingImpl.sViewsWithIds));
    }
    
    private WebDrawerBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // The include reaches the superclass as a SplitMenuBaseBinding, not as a view.
        super(component, view, (FrameLayout)array[7], (FrameLayout)array[6], (FullDrawerLayout)array[3], (ImageView)array[11], (RelativeLayout)array[10], (RelativeLayout)array[9], (RelativeLayout)array[4], (RelativeLayout)array[1], (TextView)array[5], (SplitMenuBaseBinding)array[2], (JKWebView)array[8]);
        // -1 sets every bit. The invalidateAll() call at the end of the constructor replaces it with 2.
        this.mDirtyFlags = -1L;
        ((FrameLayout)array[0]).setTag((Object)null);
        this.layoutTop.setTag((Object)null);
        final ViewDataBinding includeTitleBar = this.includeTitleBar;
        if (includeTitleBar != null) {
            setContainedBinding(includeTitleBar);
        }
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The include's pending bindings run after this binding's flag is cleared, outside the
        // lock.
        executeBindingsOn(this.includeTitleBar);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits above bit 0x1, which onFieldChange() reserves for the split bar.
            this.mDirtyFlags = 2L;
        }
        this.includeTitleBar.invalidateAll();
        this.requestRebind();
    }
    
    // Field id 0 is the included split bar; a change marks it dirty.
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        final SplitMenuBaseBinding splitMenuBaseBinding = (SplitMenuBaseBinding)o;
        // Property id 0 is the whole-object change in data binding; a change to a single property
        // returns false.
        if (n2 != 0) {
            return false;
        }
        synchronized (this) {
            // For example, 0x2 after invalidateAll() becomes 0x3 here.
            this.mDirtyFlags |= 0x1;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
