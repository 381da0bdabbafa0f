package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.web.JKWebView;
import com.aldarix.lib.view.FullDrawerLayout;

import app.member.LoginStateViewModel;

/**
 * Binding of act_sub (SubAct): drawer root, title row, web view, my-menu and right-menu containers,
 * the drop-down menu, the floating banner and the included login bar (layout_my_menu) and split
 * more-bar (layout_splitbar_more).
 */
public final class ActSubBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1,
                new String[]{"layout_splitbar_more", "layout_my_menu"},
                new int[]{2, 3},
                new int[]{R.layout.layout_splitbar_more, R.layout.layout_my_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.iv_lefthome, 5);
        sViewsWithIds.put(R.id.tv_stitle, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.rl_menu, 8);
        sViewsWithIds.put(R.id.iv_rmenu, 9);
        sViewsWithIds.put(R.id.iv_menu_open, 10);
        sViewsWithIds.put(R.id.rl_webview, 11);
        sViewsWithIds.put(R.id.webview, 12);
        sViewsWithIds.put(R.id.cl_mymenu, 13);
        sViewsWithIds.put(R.id.fl_bottom, 14);
        sViewsWithIds.put(R.id.fl_floating_question, 15);
        sViewsWithIds.put(R.id.textFloating, 16);
        sViewsWithIds.put(R.id.rl_progress, 17);
        sViewsWithIds.put(R.id.iv_progress, 18);
        sViewsWithIds.put(R.id.bgDropdownMenu, 19);
        sViewsWithIds.put(R.id.lvDropdownMenu, 20);
        sViewsWithIds.put(R.id.tv_logout, 21);
        sViewsWithIds.put(R.id.tv_register, 22);
        sViewsWithIds.put(R.id.cl_right, 23);
    }

    @NonNull public final FullDrawerLayout dlSub;
    @NonNull public final SplitBarBaseBinding topBar;
    @NonNull public final WebViewLayoutBinding2 loginBar;
    @NonNull public final RelativeLayout rowLayout5;
    @NonNull public final ImageView logoImage;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView closeImage;
    @NonNull public final RelativeLayout sideMenu;
    @NonNull public final ImageView menuIcon1;
    @NonNull public final ImageView menuIcon2;
    @NonNull public final RelativeLayout webViewContainer;
    @NonNull public final JKWebView webview;
    @NonNull public final ConstraintLayout mainContainer;
    @NonNull public final FrameLayout bottomCard;
    @NonNull public final View rowLayout6;
    @NonNull public final TextView subtitleText;
    @NonNull public final RelativeLayout loadingBar;
    @NonNull public final ImageView loadingImage;
    @NonNull public final FrameLayout dropMenuContainer;
    @NonNull public final ListView menuList;
    @NonNull public final TextView logoutButton;
    @NonNull public final TextView register;
    @NonNull public final ConstraintLayout splitContainer;

    @Nullable public LoginStateViewModel loginViewModel;
    @Nullable public SplitBarViewModel splitBarViewModel;
    private long mDirtyFlags = -1L;

    public ActSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.dlSub = (FullDrawerLayout) bindings[0];
        this.topBar = (SplitBarBaseBinding) bindings[2];
        this.loginBar = (WebViewLayoutBinding2) bindings[3];
        this.rowLayout5 = (RelativeLayout) bindings[4];
        this.logoImage = (ImageView) bindings[5];
        this.titleText = (TextView) bindings[6];
        this.closeImage = (ImageView) bindings[7];
        this.sideMenu = (RelativeLayout) bindings[8];
        this.menuIcon1 = (ImageView) bindings[9];
        this.menuIcon2 = (ImageView) bindings[10];
        this.webViewContainer = (RelativeLayout) bindings[11];
        this.webview = (JKWebView) bindings[12];
        this.mainContainer = (ConstraintLayout) bindings[13];
        this.bottomCard = (FrameLayout) bindings[14];
        this.rowLayout6 = (View) bindings[15];
        this.subtitleText = (TextView) bindings[16];
        this.loadingBar = (RelativeLayout) bindings[17];
        this.loadingImage = (ImageView) bindings[18];
        this.dropMenuContainer = (FrameLayout) bindings[19];
        this.menuList = (ListView) bindings[20];
        this.logoutButton = (TextView) bindings[21];
        this.register = (TextView) bindings[22];
        this.splitContainer = (ConstraintLayout) bindings[23];
        this.dlSub.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.topBar);
        setContainedBinding(this.loginBar);
        setRootTag(root);
        invalidateAll();
    }

    public void setLoginViewModel(@Nullable LoginStateViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setSplitBarViewModel(@Nullable SplitBarViewModel splitBarViewModel) {
        this.splitBarViewModel = splitBarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        loginBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return topBar.hasPendingBindings() || loginBar.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's home, title and drop-menu views hand their clicks to the login view model;
        // SubAct acts on the clicked id (MenuClickHandler).
        if ((dirtyFlags & 0x4L) != 0) {
            View.OnClickListener click = v -> { if (loginViewModel != null) loginViewModel.onClick(v); };
            logoImage.setOnClickListener(click);
            titleText.setOnClickListener(click);
            menuIcon2.setOnClickListener(click);
        }
        // The split bar view model drives the included more-bar.
        if ((dirtyFlags & 0x6L) != 0) {
            topBar.setViewModel(splitBarViewModel);
        }
        executeBindingsOn(topBar);
        executeBindingsOn(loginBar);
    }
}
