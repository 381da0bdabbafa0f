/*
 * Binds the main tab pager to a MainViewModel. From the model it reads an observable fragment
 * adapter and puts it on viewPager, with the offscreen limit set to the page count and the start
 * tab restored from the "current_main_tab" preference. It also reads an observable pager and the
 * activity, and uses them to attach a MainPageChangeListener. Dirty bits are 0x1 for the adapter
 * field, 0x2 for the pager field, 0x4 for a new viewModel and 0x8 for a full invalidate. The
 * attached pager and listener are kept, so each later pass detaches them before attaching a new
 * pair.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.main.custom.JKSwipePager;
import com.aldarix.app.view.main.viewmodel.MainViewModel;

import app.announce.ui.TabPagerAdapter;
import app.main.MainPageChangeListener;
import app.prefs.PreferenceUtil;

public final class MainTabBinding extends MainBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rl_tb is found by id into slot 3, which the constructor casts to RelativeLayout. Slots 0
        // to 2 are cast to the root, the pager and the tab layout.
        sViewsWithIds.put(com.aldarix.app.R.id.rl_tb, 3);
    }

    public long mDirtyFlags = -1L;

    /**
     * Remember exactly which pager and listener were attached, so a rebind removes that pair even
     * after the model has switched to another pager.
     */
    private JKSwipePager mListenedPager;
    private MainPageChangeListener mPageChangeListener;

    public MainTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MainTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RelativeLayout) bindings[3],
                (TabLayout) bindings[2], (JKSwipePager) bindings[1]);
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel data = viewModel;
        TabPagerAdapter dataFragmentAdapterAdapter = null;
        MainAct dataActivity = null;
        JKSwipePager dataPagerAdapter = null;
        // 0xf is any of the four bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            // read data.fragmentAdapter
            if ((dirtyFlags & 0xdL) != 0) {
                // Reached under mask 0xd (0x1, 0x4 or 0x8). A pager change alone sets 0x2, and 0x2
                // & 0xd is 0, so the adapter is not re-read.
                ObservableField<TabPagerAdapter>
                        dataFragmentAdapter = data != null ? data.getFragmentAdapterData() : null;
                // Observes the field as local id 0, replacing any earlier registration. A null
                // field stops the observation, and onFieldChange maps id 0 back to bit 0x1.
                updateRegistration(0, dataFragmentAdapter);


                dataFragmentAdapterAdapter = dataFragmentAdapter != null ? dataFragmentAdapter.get() : null;
            }
            // read data.pager
            if ((dirtyFlags & 0xeL) != 0) {
                // Reached under mask 0xe (0x2, 0x4 or 0x8). The activity is read only here, so it
                // is refreshed only with the pager.
                ObservableField<JKSwipePager>
                        dataPager = null;
                if (data != null) {
                    dataPager = data.getPagerData();
                    // read data.activity
                    dataActivity = data.getActivity();
                }
                // Observes the pager field as local id 1, which onFieldChange maps to bit 0x2.
                updateRegistration(1, dataPager);


                dataPagerAdapter = dataPager != null ? dataPager.get() : null;
            }
        }
        // link the tabs and the activity's overlay views to page changes
        if ((0xeL & dirtyFlags) != 0) {
            // Runs under the same 0xe mask as the pager read, so the pager and activity used here
            // are fresh. The old listener is removed and both fields are nulled first. If the new
            // pager or activity is null, nothing stays attached and the next pass has nothing to
            // remove. Exceptions are logged and swallowed so binding continues.
            try {
                if (mListenedPager != null && mPageChangeListener != null) {
                    mListenedPager.removeOnPageChangeListener(mPageChangeListener);
                }
                mListenedPager = null;
                mPageChangeListener = null;
                if (dataPagerAdapter != null && dataActivity != null) {
                    mPageChangeListener = new MainPageChangeListener(dataActivity);
                    dataPagerAdapter.addOnPageChangeListener(mPageChangeListener);
                    mListenedPager = dataPagerAdapter;
                }
            } catch (Exception e) {
                app.log.Logger2.INSTANCE.logException(e);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // A null adapter leaves whatever adapter viewPager already has in place.
            if (dataFragmentAdapterAdapter != null) {
                try {
                    viewPager.setAdapter(dataFragmentAdapterAdapter);
                    // The limit equals the page count; for 4 pages it is 4, so every page is kept
                    // alive when not shown.
                    viewPager.setOffscreenPageLimit(dataFragmentAdapterAdapter.getCount());

                    Context context = viewPager.getContext();
                    // Falls back to tab index 1 when no tab has been saved.
                    viewPager.setCurrentItem(PreferenceUtil.getPreferences(context).getInt("current_main_tab", 1));

                } catch (Exception e) {
                    app.log.Logger2.INSTANCE.logException(e);
                }
            }
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, which passes all three masks, so pending bits being overwritten costs
            // no update.
            mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0 :
                // Local ids 0 and 1 match the updateRegistration calls in executeBindings. Any
                // other id returns false.
                return onChangeDataFragmentAdapter((ObservableField<TabPagerAdapter>) object, fieldId);
            case 1 :
                return onChangeDataPager((ObservableField<JKSwipePager>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataFragmentAdapter(ObservableField<TabPagerAdapter> DataFragmentAdapter, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true lets the framework request a rebind. The 0x1 bit makes that pass
                // re-read the adapter.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPager(ObservableField<JKSwipePager> DataPager, int fieldId) {
        // Other property ids are ignored; only an all-properties change dirties the pager.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewModel(MainViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id and reports success. The view model is set only through
        // setViewModel.
        return true;
    }
}
