/*
 * Abstract binding for a search screen. It stores the input field and its icons, the back and
 * loading images, and layouts for input, progress, dimming and autocomplete. It also holds three
 * RecyclerViews, a count label, a web view and nested bindings for included layouts. A subclass
 * finds the views and passes them in, and this class assigns each one to its field and allocates
 * four observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final android.widget.EditText etSearch;
    /**
     * Nested bindings for included layouts let callers reach the included views through their own
     * binding objects instead of through this class.
     */
    public final SplitMenuBaseBinding includeInputBox;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivLoading;
    public final androidx.appcompat.widget.AppCompatImageView ivSearch;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final android.widget.LinearLayout layoutSearch;
    public final android.widget.RelativeLayout layoutInput;
    public final android.widget.RelativeLayout layoutProgress;
    public final android.widget.RelativeLayout layoutDim;
    public final android.widget.RelativeLayout layoutAutoSearch;
    public final androidx.recyclerview.widget.RecyclerView rvAutoSearch;
    public final androidx.recyclerview.widget.RecyclerView rvRecent;
    public final androidx.recyclerview.widget.RecyclerView rvPopular;
    public final android.widget.TextView tvCount;
    public final FavoriteCompanyBaseBinding includeFavoriteCompany;
    public final RecentSearchBaseBinding includeRecentSearch;
    public final ShortcutListBaseBinding includeShortcutList;
    public final com.aldarix.app.web.JKWebView webview;

    /**
     * ivSearch and ivClose share a type, as do the three RecyclerViews. Their argument order must
     * match exactly (the impl passes rv_auto_search, rv_popular_search, rv_recent_search).
     */
    public SearchBaseBinding(Object bindingComponent, View root, android.widget.EditText etSearch
        , SplitMenuBaseBinding includeInputBox, android.widget.ImageView ivBack
        , android.widget.ImageView ivLoading
        , androidx.appcompat.widget.AppCompatImageView ivSearch
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , android.widget.LinearLayout layoutSearch, android.widget.RelativeLayout layoutInput
        , android.widget.RelativeLayout layoutProgress, android.widget.RelativeLayout layoutDim
        , android.widget.RelativeLayout layoutAutoSearch
        , androidx.recyclerview.widget.RecyclerView rvAutoSearch
        , androidx.recyclerview.widget.RecyclerView rvPopular
        , androidx.recyclerview.widget.RecyclerView rvRecent, android.widget.TextView tvCount
        , FavoriteCompanyBaseBinding includeFavoriteCompany
        , RecentSearchBaseBinding includeRecentSearch
        , ShortcutListBaseBinding includeShortcutList
        , com.aldarix.app.web.JKWebView webview
    ) {
        // Four observable field ids, 0 to 3, are reserved for a subclass to register against.
        super(bindingComponent, root, 4);
        this.etSearch = etSearch;
        this.includeInputBox = includeInputBox;
        this.ivBack = ivBack;
        this.ivLoading = ivLoading;
        this.ivSearch = ivSearch;
        this.ivClose = ivClose;
        this.layoutSearch = layoutSearch;
        this.layoutInput = layoutInput;
        this.layoutProgress = layoutProgress;
        this.layoutDim = layoutDim;
        this.layoutAutoSearch = layoutAutoSearch;
        this.rvAutoSearch = rvAutoSearch;
        // The parameter rvPopular comes before rvRecent, but each list is stored under its own
        // name. A swap at the caller would quietly exchange the two lists.
        this.rvRecent = rvRecent;
        this.rvPopular = rvPopular;
        this.tvCount = tvCount;
        // The nested bindings are stored exactly as passed. Nothing here checks them, so a null
        // argument stays null in the field.
        this.includeFavoriteCompany = includeFavoriteCompany;
        this.includeRecentSearch = includeRecentSearch;
        this.includeShortcutList = includeShortcutList;
        this.webview = webview;
    }
}
