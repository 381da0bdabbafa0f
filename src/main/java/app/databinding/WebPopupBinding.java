/*
 * Binds the web popup layout to an InquiryViewModel. Four of the model's observables drive the
 * inquiry row visibility, the popup container visibility, the toolbar text and the web view's url.
 * setViewModel or a change notification sets a bit in pendingFlags and requests a rebind.
 * executeBindings then takes and clears the bits, re-reads only the observables whose own bit, the
 * model bit or the full-rebind bit is set, and writes the matching views. Close-icon clicks come
 * back through onPositionClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapter.ViewAdapter;
import app.base.BaseAct;
import bindings.ImageBindings;
import app.ui.click2.PositionClickListener;
import inquiry.InquiryViewModel;
import app.log.Logger2;
import kotlin.jvm.internal.Intrinsics;

import com.aldarix.app.R;
import com.aldarix.app.web.JKWebView;

public final class WebPopupBinding extends WebLayoutBinding implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 = view model, 2..16 = its observed fields, 32 = full rebind.
    public long pendingFlags;
    /**
     * Built with this binding as its callback, and attached to ivClose only on a full rebind (bit
     * 32).
     */
    public final PositionClickListener clickHandler;

    static {
        sViewsWithIds=new SparseIntArray();
        // Only rl_webview needs an id entry. Slots 0 to 4 are the views passed to the base class
        // and are filled without this table.
        sViewsWithIds.put(R.id.rl_webview,5);
    }

    public WebPopupBinding(DataBindingComponent f2,View root){
        this(f2,root,ViewDataBinding.mapBindings(f2,root,6,null,sViewsWithIds));
    }

    // Views are looked up once and handed to the base binding.
    private WebPopupBinding(DataBindingComponent f2,View root,Object[] objArr){
        super(f2,root,(ImageView)objArr[3],(LinearLayout)objArr[1],(RelativeLayout)objArr[0],(TextView)objArr[2],(JKWebView)objArr[4]);
        this.pendingFlags=-1;
        RelativeLayout rl2=(RelativeLayout)objArr[5];
        this.ivClose.setTag(null);
        this.llInquiry.setTag(null);
        this.rlInquiry.setTag(null);
        this.tvToolbar.setTag(null);
        this.webview.setTag(null);
        root.setTag(R.id.dataBinding,this);
        this.clickHandler=new PositionClickListener(this,1);
        invalidateAll();
    }

    @Override
    public final void executeBindings(){
        long flagsCopy=0;
        synchronized(this){
            // The bits are copied and zeroed under the lock, so a notification arriving mid-bind
            // queues a fresh pass instead of being lost.
            flagsCopy=this.pendingFlags;
            this.pendingFlags=0;
        }
        InquiryViewModel model=this.viewModel;
        boolean bool=false;
        int i=0;
        String str=null;
        boolean bool2=false;
        String str2=null;
        // Each mask is 32 plus the model bit 1 plus one field bit: 35 adds 2, 37 adds 4, 41 adds 8
        // and 49 adds 16. A new model or invalidateAll therefore refreshes all four views, while
        // one field change refreshes only its own.
        if((flagsCopy&0x3f)!=0){
            if((flagsCopy&35)!=0){
                ObservableBoolean obsBool=null;
                if(model!=null){
                    obsBool=model.titleVisible;
                }
                // Registering in the same slot drops the listener on the previous model's
                // observable. Registering null empties the slot.
                updateRegistration(1,obsBool);
                if(obsBool!=null){
                    bool=obsBool.get();
                }
                bool2=ViewDataBinding.safeUnbox(bool);
            }
            if((flagsCopy&37)!=0){
                ObservableField obsStr=null;
                if(model!=null){
                    obsStr=model.title;
                }
                updateRegistration(2,obsStr);
                if(obsStr!=null){
                    str=(String)obsStr.get();
                }
            }
            if((flagsCopy&41)!=0){
                ObservableBoolean obsBool=null;
                boolean boolGmb=false;
                if(model!=null){
                    obsBool=model.popupVisible;
                }
                updateRegistration(3,obsBool);
                if(obsBool!=null){
                    boolGmb=obsBool.get();
                }
                if((flagsCopy&41)!=0){
                    flagsCopy|=boolGmb?128:64;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. With popupVisible false and flags 8, the
                // test 8&41 gives 8, so rlInquiry is hidden.
                i=boolGmb?0:8;
            }
            if((flagsCopy&49)!=0){
                ObservableField obsStrW=null;
                if(model!=null){
                    obsStrW=model.url;
                }
                updateRegistration(4,obsStrW);
                if(obsStrW!=null){
                    str2=(String)obsStrW.get();
                }
            }
        }
        if((flagsCopy&32)!=0){
            // Set only on a full rebind; later field changes leave the listener in place.
            this.ivClose.setOnClickListener(clickHandler);
        }
        if((flagsCopy&35)!=0){
            ViewAdapter.setVisible(this.llInquiry,bool2);
        }
        if((flagsCopy&41)!=0){
            this.rlInquiry.setVisibility(i);
        }
        if((flagsCopy&37)!=0){
            ImageBindings.bindText(this.tvToolbar,str);
        }
        if((flagsCopy&49)!=0){
            // The Kotlin check throws NullPointerException if webview is null.
            View view=this.webview;
            Intrinsics.checkNotNullParameter(view,"webview");
            // A null url leaves the current page loaded.
            if(str2!=null){
                try{
                    final String url=str2;
                    // about:blank is posted at 10 ms and the url at 100 ms, so the old page is
                    // cleared before the new one loads. The try covers only the posting, not the
                    // later loads.
                    view.postDelayed(()->((WebView)view).loadUrl("about:blank"),10);
                    view.postDelayed(()->((WebView)view).loadUrl(url),100);
                }catch(Exception e){
                    Logger2.INSTANCE.logException(e);
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int i,Object arg,int block){
        // Slot i matches the updateRegistration slot. Only property id 0, a whole-object change,
        // sets the bit and returns true; any other id returns false and asks for no rebind.
        if(i==0){
            InquiryViewModel model=(InquiryViewModel)arg;
            if(block==0){
                synchronized(this){
                    this.pendingFlags|=1;
                }
                return true;
            }
            return false;
        }
        if(i==1){
            ObservableBoolean obsBool=(ObservableBoolean)arg;
            if(block==0){
                synchronized(this){
                    this.pendingFlags|=2;
                }
                return true;
            }
            return false;
        }
        if(i==2){
            ObservableField obsStr=(ObservableField)arg;
            if(block==0){
                synchronized(this){
                    this.pendingFlags|=4;
                }
                return true;
            }
            return false;
        }
        if(i==3){
            ObservableBoolean obsBool=(ObservableBoolean)arg;
            if(block==0){
                synchronized(this){
                    this.pendingFlags|=8;
                }
                return true;
            }
            return false;
        }
        if(i==4){
            ObservableField obsStr=(ObservableField)arg;
            if(block==0){
                synchronized(this){
                    this.pendingFlags|=16;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * setVariable does not call this, so the model must be set here. It is registered in slot 0,
     * and bit 1 refreshes all four views on the next pass.
     */
    public final boolean setViewModel(Object variable){
        InquiryViewModel model=(InquiryViewModel)variable;
        updateRegistration(0,model);
        this.viewModel=model;
        synchronized(this){
            this.pendingFlags|=1;
        }
        notifyPropertyChanged(9);
        requestRebind();
        return true;
    }

    @Override
    public final void onPositionClick(int position,View view){
        // The position argument is ignored and only the close icon is handled. With no model, or
        // no activity behind activityRef, nothing happens.
        InquiryViewModel model=this.viewModel;
        if(model!=null){
            InquiryViewModel inquiryVM=model;
            Integer num=null;
            if(view!=null){
                num=view.getId();
            }
            if(num!=null&&num.intValue()==R.id.iv_close){
                BaseAct act=inquiryVM.activityRef.get();
                if(act!=null){
                    act.postEmptyMessage(2079);
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings(){
        synchronized(this){
            if(this.pendingFlags!=0){
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll(){
        synchronized(this){
            // 32 is in every mask, so the next pass reapplies all views and the click listener.
            this.pendingFlags=32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
