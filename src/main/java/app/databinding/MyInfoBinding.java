/*
 * Binds a profile-style panel to a MyMenuViewModel: three layouts, three images, three texts and a
 * web view. Each of six observable fields on the view model owns one dirty bit. updateRegistration
 * ties each field to onFieldChange, which sets that bit. executeBindings then refreshes only the
 * views whose bit, the view-model bit or the full-rebind bit is set. Seven PositionClickListener
 * instances route clicks back through onPositionClick to the view model's onClick. Because of
 * this, clicks do nothing until setViewModel has supplied a model.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import bindings.ImageBindings;
import app.ui.click2.PositionClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.aldarix.app.web.JKWebView;
import app.log.Logger2;
import app.mymenu.MyMenuViewModel;
import helper.AppHelper;
import app.viewmodel.BaseViewModel;

public final class MyInfoBinding extends WebViewLayoutBinding2 implements PositionClickListener.PositionClickCallback {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Each listener is built with its position number and gets that number back in
     * onPositionClick. The number only decides whether the click is forwarded.
     */
    public final PositionClickListener clickCallback1;
    public final PositionClickListener clickCallback2;
    public final PositionClickListener clickCallback3;
    public final PositionClickListener clickCallback4;
    public final PositionClickListener clickCallback5;
    public final PositionClickListener clickCallback6;
    public final PositionClickListener clickCallback7;
    /**
     * Bits 0 to 5 mark the acnt, hasAccount, name, photo, loggedIn and userToken fields, in that
     * order. Bit 6 marks the view model and bit 7 a full rebind.
     */
    public long dirtyFlags;

    static {
        // Only indices 10 to 12 have id entries. The views at indices 0 to 9 carry no entry here
        // and are found by mapBindings through their layout tags, which is why the constructor
        // clears those tags afterwards.
        viewIdMap.put(com.aldarix.app.R.id.cl_myinfo, 10);
        viewIdMap.put(com.aldarix.app.R.id.iv_alarm, 11);
        viewIdMap.put(com.aldarix.app.R.id.rl_webview, 12);
    }

    public MyInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIdMap));
    }

    private MyInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (JKWebView) bindings[9]);
        this.dirtyFlags = -1;
        // Clearing the tags stops the lookup tags from staying on the views once the references
        // are stored.
        this.layoutFirst.setTag((Object) null);
        this.layoutSecond.setTag((Object) null);
        this.layoutThird.setTag((Object) null);
        this.imageFirst.setTag((Object) null);
        this.imageSecond.setTag((Object) null);
        this.imageThird.setTag((Object) null);
        this.textFirst.setTag((Object) null);
        this.textSecond.setTag((Object) null);
        this.textThird.setTag((Object) null);
        this.webView.setTag((Object) null);
        view.setTag(com.aldarix.app.R.id.dataBinding, this);
        // The listeners must exist before invalidateAll, because the first executeBindings
        // attaches them under bit 128.
        this.clickCallback6 = new PositionClickListener(this, 6);
        this.clickCallback4 = new PositionClickListener(this, 4);
        this.clickCallback2 = new PositionClickListener(this, 2);
        this.clickCallback7 = new PositionClickListener(this, 7);
        this.clickCallback5 = new PositionClickListener(this, 5);
        this.clickCallback3 = new PositionClickListener(this, 3);
        this.clickCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // Every click source forwards the clicked view to the view model, if one is set.
    @Override
    public final void onPositionClick(int position, View view) {
        BaseViewModel viewModel;
        // Any position outside 1 to 7 is ignored. A null view model also drops the click, so a
        // click that arrives before setViewModel has no effect.
        switch (position) {
            case 1:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            case 6:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            case 7:
                viewModel = this.mViewModel;
                if (!(viewModel == null)) {
                    break;
                }
                return;
            default:
                return;
        }
        // The view model receives the clicked view, not the position, so it must tell the sources
        // apart by the view itself.
        viewModel.onClick(view);
    }

    @Override
    public final void executeBindings() {
        String myAcnt;
        String myName;
        String photoUrl;
        String url;
        int logoutVisibility;
        int loginVisibility;
        int myAcntVisibility;
        long j;
        long dirtyFlags2;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A field change that arrives while
            // views are being updated sets a new bit for the next pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With no view model, every field below is read as null, and the Boolean fields unbox to
        // false.
        MyMenuViewModel vm = this.mViewModel;
        // Bits 0-5 mark the observable fields, bit 6 the view model and bit 7 a full rebind.
        if ((255 & dirtyFlags2) != 0) {
            boolean myAcntShown = false;
            // 193 is bit 0, bit 6 and bit 7. For example, a change to acnt alone leaves the flags
            // at 1, so 1 & 193 is not 0 and the text is refreshed. 1 & 194 is 0, so the visibility
            // set from hasAccount is left untouched.
            if ((dirtyFlags2 & 193) != 0) {
                ObservableField<String> myAcnt2 = vm != null ? vm.acnt : null;
                // Re-registering each pass ties slot 0 to whichever field object the current view
                // model holds. A later change to that field then reaches onFieldChange with id 0.
                updateRegistration(0, myAcnt2);
                myAcnt = myAcnt2 != null ? myAcnt2.get() : null;
            } else {
                myAcnt = null;
            }
            if ((dirtyFlags2 & 194) != 0) {
                ObservableField<Boolean> showMyAcntField = vm != null ? vm.hasAccount : null;
                updateRegistration(1, showMyAcntField);
                // safeUnbox turns a null Boolean into false, so a missing or unset hasAccount
                // hides textFirst (visibility 8 is GONE).
                boolean showMyAcnt = ViewDataBinding.safeUnbox(showMyAcntField != null ? showMyAcntField.get() : null);
                if ((dirtyFlags2 & 194) != 0) {
                    dirtyFlags2 |= showMyAcnt ? 8192 : 4096;
                }
                if (showMyAcnt) {
                    myAcntShown = true;
                }
                if (myAcntShown) {
                    myAcntVisibility = 0;
                } else {
                    myAcntVisibility = 8;
                }
            } else {
                // These fallback values are never applied, because every setter below runs under
                // the same mask that computes the real value.
                myAcntVisibility = 0;
            }
            if ((dirtyFlags2 & 196) != 0) {
                ObservableField<String> myNameField = vm != null ? vm.name : null;
                updateRegistration(2, myNameField);
                myName = myNameField != null ? myNameField.get() : null;
            } else {
                myName = null;
            }
            if ((dirtyFlags2 & 200) != 0) {
                ObservableField<String> photoUrlField = vm != null ? vm.photo : null;
                updateRegistration(3, photoUrlField);
                photoUrl = photoUrlField != null ? photoUrlField.get() : null;
            } else {
                photoUrl = null;
            }
            if ((dirtyFlags2 & 208) != 0) {
                ObservableField<Boolean> isLogin = vm != null ? vm.loggedIn : null;
                updateRegistration(4, isLogin);
                boolean login = ViewDataBinding.safeUnbox(isLogin != null ? isLogin.get() : null);
                if ((dirtyFlags2 & 208) != 0) {
                    if (login) {
                        j = dirtyFlags2 | 512;
                        dirtyFlags2 = 2048;
                    } else {
                        j = dirtyFlags2 | 256;
                        dirtyFlags2 = 1024;
                    }
                    dirtyFlags2 = j | dirtyFlags2;
                }
                // When logged in, layoutFirst and textThird get visibility 0 (VISIBLE) and
                // imageSecond and textSecond get 8 (GONE). When logged out, the two pairs swap.
                if (login) {
                    logoutVisibility = 8;
                } else {
                    logoutVisibility = 0;
                }
                if (login) {
                    loginVisibility = 0;
                } else {
                    loginVisibility = 8;
                }
            } else {
                logoutVisibility = 0;
                loginVisibility = 0;
            }
            if ((dirtyFlags2 & 224) != 0) {
                ObservableField<String> webUrl = vm != null ? vm.userToken : null;
                updateRegistration(5, webUrl);
                url = webUrl != null ? webUrl.get() : null;
            } else {
                url = null;
            }
        } else {
            // No bit from 0 to 7 is set on this path, so none of the setters below run and these
            // values go unused.
            logoutVisibility = 0;
            url = null;
            myAcnt = null;
            myName = null;
            photoUrl = null;
            myAcntVisibility = 0;
            loginVisibility = 0;
        }
        if ((dirtyFlags2 & 208) != 0) {
            this.layoutFirst.setVisibility(loginVisibility);
            this.imageSecond.setVisibility(logoutVisibility);
            this.textSecond.setVisibility(logoutVisibility);
            this.textThird.setVisibility(loginVisibility);
        }
        // Listeners are attached only on a full rebind. A field or view-model change does not
        // reattach them, since they are fixed objects.
        if ((dirtyFlags2 & 128) != 0) {
            this.layoutFirst.setOnClickListener(this.clickCallback6);
            this.layoutThird.setOnClickListener(this.clickCallback1);
            this.imageFirst.setOnClickListener(this.clickCallback7);
            this.imageSecond.setOnClickListener(this.clickCallback4);
            this.imageThird.setOnClickListener(this.clickCallback2);
            this.textSecond.setOnClickListener(this.clickCallback3);
            this.textThird.setOnClickListener(this.clickCallback5);
        }
        if ((dirtyFlags2 & 200) != 0) {
            // Runs when photo changes, when the view model is replaced, or on a full rebind.
            // photoUrl may be null here.
            AppHelper.loadProfileImage(this.imageThird, photoUrl);
        }
        if ((dirtyFlags2 & 193) != 0) {
            ImageBindings.setText(this.textFirst, myAcnt);
        }
        if ((dirtyFlags2 & 194) != 0) {
            this.textFirst.setVisibility(myAcntVisibility);
        }
        if ((dirtyFlags2 & 196) != 0) {
            // When the name is non-empty, the plain text set here is replaced just below. The
            // plain setter's result stays only for a null or empty name.
            ImageBindings.setText(this.textThird, myName);
            TextView textView = this.textThird;
            // Throws if textThird is null, before any formatting.
            Intrinsics.checkNotNullParameter(textView, "textView");
            if (!(myName == null || myName.length() <= 0)) {
                String nameText = textView.getContext().getString(com.aldarix.app.R.string.my_name_format, myName);
                Intrinsics.checkNotNullExpressionValue(nameText, "textView.context.getStri\u2026ing.my_name_format, name)");
                SpannableStringBuilder spannedText = new SpannableStringBuilder(nameText);
                // StyleSpan(1) makes the text bold. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the
                // span covers the whole string, for example all 10 characters of a 10-character
                // formatted name.
                spannedText.setSpan(new StyleSpan(1), 0, nameText.length(), 33);
                textView.setText(spannedText);
            }
        }
        if ((dirtyFlags2 & 224) != 0) {
            JKWebView jKWebView = this.webView;
            Intrinsics.checkNotNullParameter(jKWebView, "webview");
            // A null userToken leaves the page already loaded in place. An exception from loading
            // or scrolling is logged and swallowed, so the rest of the binding pass is not
            // interrupted.
            if (url != null) {
                try {
                    jKWebView.loadUrl(url);
                    jKWebView.scrollTo(0, 0);
                } catch (Exception e) {
                    Logger2.INSTANCE.logException(e);
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Stays true from construction or any invalidation until executeBindings takes its
            // snapshot.
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, because bit 128 is in every field mask
            // and in the listener check, so everything refreshes.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
        ObservableField<?> field;
        // localFieldId is the slot number given to updateRegistration, and the bit set is 1
        // shifted left by that slot. For example, a name change comes in as slot 2, sets bit 4,
        // and matches mask 196, so textThird is refreshed. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                field = (ObservableField<?>) _object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                // Change ids other than 0 are not acted on and fall through to return false.
                break;
            case 1:
                field = (ObservableField<?>) _object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                break;
            case 2:
                field = (ObservableField<?>) _object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                break;
            case 3:
                field = (ObservableField<?>) _object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                break;
            case 4:
                field = (ObservableField<?>) _object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                break;
            case 5:
                field = (ObservableField<?>) _object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final boolean setViewModel(Object viewModel) {
        // The argument is cast without a type check: any other type throws ClassCastException,
        // while null is accepted and disables every field read and click.
        this.mViewModel = (MyMenuViewModel) viewModel;
        synchronized (this) {
            // Bit 64 is part of every field mask. A new view model therefore makes every field be
            // read and registered again on the next pass.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(9);
        requestRebind();
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
