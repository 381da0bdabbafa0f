/*
 * Binds a social-account connect screen with five account rows, each made of a RelativeLayout, an
 * icon, a SwitchCompat and a TextView. It also has a title bar, a LoginButton and a progress
 * overlay. One mapBindings pass fills a 28-entry array, and the private constructor hands nineteen
 * entries to SettingsBinding4 and type-checks eight more. It then tags the root and marks the
 * binding dirty. The three flag methods share the dirty flag under the instance lock.
 */
package app.databinding;

public final class SnsConnectBinding extends app.databinding.SettingsBinding4 {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each row takes four consecutive slots in the order layout, icon, switch, text: slots 5
        // to 8, 10 to 13, 14 to 17, 18 to 21 and 22 to 25. Slot 9 holds the LoginButton right
        // after the first row.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldarix.app.R.id.rl_title, 1);
        sViewsWithIds.put(com.aldarix.app.R.id.bt_back, 2);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_title, 3);
        sViewsWithIds.put(com.aldarix.app.R.id.ll_content, 4);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_facebookconnect, 5);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_facebookicon, 6);
        sViewsWithIds.put(com.aldarix.app.R.id.switchFacebookConnect, 7);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_facebookconnect, 8);
        sViewsWithIds.put(com.aldarix.app.R.id.bt_facebook, 9);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_naverconnect, 10);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_navericon, 11);
        sViewsWithIds.put(com.aldarix.app.R.id.switchNaverConnect, 12);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_naverconnect, 13);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_googleconnect, 14);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_googleicon, 15);
        sViewsWithIds.put(com.aldarix.app.R.id.switchGoogleConnect, 16);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_googleconnect, 17);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_kakaoconnect, 18);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_kakaoicon, 19);
        sViewsWithIds.put(com.aldarix.app.R.id.switchKakaoConnect, 20);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_kakaoconnect, 21);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_appleconnect, 22);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_appleicon, 23);
        sViewsWithIds.put(com.aldarix.app.R.id.switchAppleConnect, 24);
        sViewsWithIds.put(com.aldarix.app.R.id.tv_appleconnect, 25);
        sViewsWithIds.put(com.aldarix.app.R.id.rl_progress, 26);
        sViewsWithIds.put(com.aldarix.app.R.id.iv_progress, 27);
    }

    public SnsConnectBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 28 entries: slot 0 for the root RelativeLayout and 27 mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private SnsConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The super arguments are grouped by type, not by row. After slots 2, 9 and 27 come five
        // row layouts in slot order 22, 5, 14, 18, 10 and then the progress layout 26. Next are
        // the switches 24, 7, 16, 20, 12 and the texts 25, 8, 17, 21, 13. Keeping this order is
        // what lands each row's views in matching base parameters.
        super(bindingComponent, root
            , (android.widget.Button) bindings[2]
            , (com.facebook.login.widget.LoginButton) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            );
        // views that are only type-checked
        android.widget.ImageView ivAppleIcon = (android.widget.ImageView) bindings[23];
        // The five icons, the content column and the title views are only cast, so the layout must
        // use these types at those ids.
        android.widget.ImageView ivFacebookIcon = (android.widget.ImageView) bindings[6];
        android.widget.ImageView ivGoogleIcon = (android.widget.ImageView) bindings[15];
        android.widget.ImageView ivKakaoIcon = (android.widget.ImageView) bindings[19];
        android.widget.ImageView ivNaverIcon = (android.widget.ImageView) bindings[11];
        android.widget.LinearLayout llContent = (android.widget.LinearLayout) bindings[4];
        android.widget.RelativeLayout rlTitle = (android.widget.RelativeLayout) bindings[1];
        android.widget.TextView tvTitle = (android.widget.TextView) bindings[3];
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key.
        root.setTag(com.aldarix.app.R.id.dataBinding, this);
        // Reached only if every cast succeeded. It replaces the all-ones start value with 0x1 and
        // asks for a rebind.
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the instance lock, then calls requestRebind() after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains set; executeBindings() is the only method here that clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // No observable field is registered, so this method never triggers a rebind.
        return false;
    }

    /**
     * Clears all dirty bits under the same lock that invalidateAll() and hasPendingBindings() take.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true whatever the id and ignores the value.
        return true;
    }
}
