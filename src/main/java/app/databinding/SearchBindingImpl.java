/*
 * Builds the search screen binding from a view tree of 24 slots. Four of the slots are included
 * layouts with their own bindings: the split bar input box (view_splitbar) and the recent search,
 * favorite company and shortcut lists. The constructor casts each slot into the SearchBaseBinding
 * fields, registers the includes as contained bindings and calls invalidateAll(). From then on,
 * calls reach the includes too: invalidateAll() and executeBindings() forward to all four, and
 * hasPendingBindings() asks each in turn. onFieldChange() sets one dirty bit per include in
 * mDirtyFlags, which this object's lock guards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class SearchBindingImpl extends SearchBaseBinding
{
    /**
     * Records which included layouts sit under which parent slot. Slot 1 holds view_splitbar as
     * slot 6, and slot 2 holds the recent search, favorite company and shortcut list layouts as
     * slots 3, 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the plain view ids to slots 7 to 23. Slots 0 to 6 are the root, the two include parents
     * and the includes themselves, so none of them appear here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        SearchBindingImpl.sIncludes.setIncludes(1, new String[] { "view_splitbar" }, new int[] { 6 }, new int[] { R.layout.view_splitbar });
        SearchBindingImpl.sIncludes.setIncludes(2, new String[] { "view_recent_search_list", "view_favorite_company_list", "view_shortcut_list" }, new int[] { 3, 4, 5 }, new int[] { R.layout.view_recent_search_list, R.layout.view_favorite_company_list, R.layout.view_shortcut_list });
        (sViewsWithIds = new SparseIntArray()).put(R.id.ll_top, 7);
        SearchBindingImpl.sViewsWithIds.put(R.id.rl_close, 8);
        SearchBindingImpl.sViewsWithIds.put(R.id.iv_s_close, 9);
        SearchBindingImpl.sViewsWithIds.put(R.id.et_split_search, 10);
        SearchBindingImpl.sViewsWithIds.put(R.id.iv_delete, 11);
        SearchBindingImpl.sViewsWithIds.put(R.id.iv_search, 12);
        SearchBindingImpl.sViewsWithIds.put(R.id.ll_search_content, 13);
        SearchBindingImpl.sViewsWithIds.put(R.id.tv_recent_search, 14);
        SearchBindingImpl.sViewsWithIds.put(R.id.ll_recent_nocount, 15);
        SearchBindingImpl.sViewsWithIds.put(R.id.rv_recent_search, 16);
        SearchBindingImpl.sViewsWithIds.put(R.id.ll_popular_search, 17);
        SearchBindingImpl.sViewsWithIds.put(R.id.tv_popular_search, 18);
        SearchBindingImpl.sViewsWithIds.put(R.id.rv_popular_search, 19);
        SearchBindingImpl.sViewsWithIds.put(R.id.rv_auto_search, 20);
        SearchBindingImpl.sViewsWithIds.put(R.id.webview, 21);
        SearchBindingImpl.sViewsWithIds.put(R.id.rl_progress, 22);
        SearchBindingImpl.sViewsWithIds.put(R.id.iv_progress, 23);
    }
    
    public SearchBindingImpl(final DataBindingComponent component, final View view) {
        // 24 matches the IncludedLayouts size: the highest slot, 23, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 24, SearchBindingImpl.sIncludes, SearchBindingImpl.sViewsWithIds));
    }
    
    private SearchBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Included layouts arrive as their own binding objects, for example slot 6 as a
        // SplitMenuBaseBinding, while every other slot is a plain view.
        super(component, view, (EditText)array[10], (SplitMenuBaseBinding)array[6], (ImageView)array[11], (ImageView)array[23], (AppCompatImageView)array[9], (AppCompatImageView)array[12], (LinearLayout)array[13], (RelativeLayout)array[8], (RelativeLayout)array[22], (RelativeLayout)array[1], (RelativeLayout)array[0], (RecyclerView)array[20], (RecyclerView)array[19], (RecyclerView)array[16], (TextView)array[14], (FavoriteCompanyBaseBinding)array[4], (RecentSearchBaseBinding)array[3], (ShortcutListBaseBinding)array[5], (JKWebView)array[21]);
        // -1 sets every bit. The invalidateAll() call at the end of the constructor replaces it with 16.
        this.mDirtyFlags = -1L;
        final LinearLayout linearLayout = (LinearLayout)array[17];
        final LinearLayout linearLayout2 = (LinearLayout)array[15];
        final LinearLayout linearLayout3 = (LinearLayout)array[7];
        final TextView textView = (TextView)array[18];
        ((LinearLayout)array[2]).setTag((Object)null);
        this.layoutDim.setTag((Object)null);
        this.layoutAutoSearch.setTag((Object)null);
        // Only includes that are present are made contained bindings of this one.
        final ViewDataBinding includeInputBox = this.includeInputBox;
        if (includeInputBox != null) {
            setContainedBinding(includeInputBox);
        }
        final ViewDataBinding includeFavoriteCompany = this.includeFavoriteCompany;
        if (includeFavoriteCompany != null) {
            setContainedBinding(includeFavoriteCompany);
        }
        final ViewDataBinding includeRecentSearch = this.includeRecentSearch;
        if (includeRecentSearch != null) {
            setContainedBinding(includeRecentSearch);
        }
        final ViewDataBinding includeShortcutList = this.includeShortcutList;
        if (includeShortcutList != null) {
            setContainedBinding(includeShortcutList);
        }
        // Tagging the top view with this binding lets it be found again from the view, for example
        // by DataBindingUtil.getBinding().
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        // Only the flag reset runs under the lock; the include bindings run after the lock is
        // released.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Each include runs its own pending bindings, in the order recent search, favorite
        // company, shortcut list, input box. executeBindingsOn() is the ViewDataBinding helper for
        // child bindings.
        executeBindingsOn(this.includeRecentSearch);
        executeBindingsOn(this.includeFavoriteCompany);
        executeBindingsOn(this.includeShortcutList);
        executeBindingsOn(this.includeInputBox);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked first, under the lock. The includes are asked only
        // if no bit is set, and the first include with pending work ends the search.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeRecentSearch.hasPendingBindings()) {
            return true;
        }
        if (this.includeFavoriteCompany.hasPendingBindings()) {
            return true;
        }
        if (this.includeShortcutList.hasPendingBindings()) {
            return true;
        }
        if (this.includeInputBox.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all four includes have nothing pending.
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, clear of the per-include bits 0x1, 0x2, 0x4 and 0x8 that onFieldChange() sets.
            this.mDirtyFlags = 16L;
        }
        // Each include is invalidated too, so a full rebind reaches the whole screen.
        // requestRebind() then schedules the work.
        this.includeRecentSearch.invalidateAll();
        this.includeFavoriteCompany.invalidateAll();
        this.includeShortcutList.invalidateAll();
        this.includeInputBox.invalidateAll();
        this.requestRebind();
    }
    
    // Each field id stands for one included layout and sets its own dirty bit.
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        final boolean b = true;
        // Field ids map to includes as follows: 0 is recent search (bit 0x1), 1 is shortcut list
        // (0x2), 2 is input box (0x4) and 3 is favorite company (0x8). Any other id returns false.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        return false;
                    }
                    final FavoriteCompanyBaseBinding favoriteCompanyBaseBinding = (FavoriteCompanyBaseBinding)o;
                    // Only property id 0 counts, which data binding uses for a change to the whole
                    // object. A change to a single property returns false and leaves the flags
                    // alone.
                    if (n2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        // OR keeps bits already set by earlier changes until executeBindings() clears them all.
                        final long mDirtyFlags = this.mDirtyFlags;
                        // For example, flags of 0x10 after invalidateAll() become 0x18 here.
                        this.mDirtyFlags = (0x8L | mDirtyFlags);
                        return b;
                    }
                }
                else {
                    final SplitMenuBaseBinding splitMenuBaseBinding = (SplitMenuBaseBinding)o;
                    if (n2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        final long mDirtyFlags2 = this.mDirtyFlags;
                        this.mDirtyFlags = (0x4L | mDirtyFlags2);
                        return true;
                    }
                }
            }
            else {
                final ShortcutListBaseBinding shortcutListBaseBinding = (ShortcutListBaseBinding)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    final long mDirtyFlags3 = this.mDirtyFlags;
                    this.mDirtyFlags = (0x2L | mDirtyFlags3);
                    return true;
                }
            }
        }
        else {
            final RecentSearchBaseBinding recentSearchBaseBinding = (RecentSearchBaseBinding)o;
            if (n2 != 0) {
                return false;
            }
            synchronized (this) {
                final long mDirtyFlags4 = this.mDirtyFlags;
                // Recent search uses the lowest bit, 0x1. With all four includes changed the bits
                // add up to 0xF, or 0x1F with invalidateAll() on top.
                this.mDirtyFlags = (0x1L | mDirtyFlags4);
                return true;
            }
        }
    }

    /**
     * Returns true for any id and stores nothing, since no field here receives a variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
