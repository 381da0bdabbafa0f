/*
 * Binds the split menu layout, which has a company tab strip, an individual row set and an
 * autosave bar. The static table assigns each view id a slot in the array mapBindings fills. The
 * constructor passes twelve of those views to SplitMenuBaseBinding and tags the root with this
 * binding. No variables or observables exist, so pendingFlags only tracks whether a rebind is
 * queued: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class SplitMenuBinding extends SplitMenuBaseBinding {

    /**
     * Id-to-slot table read by mapBindings. Slot 0 is not listed and holds the root FrameLayout,
     * cast as such below.
     */
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;

    static {
        sViewsWithIds=new SparseIntArray();
        // Slots 1 to 20 hold the company strip, the tab list and six tabs, each tab followed by
        // its image and text.
        sViewsWithIds.put(R.id.ll_split_company,1);
        sViewsWithIds.put(R.id.listTab,2);
        sViewsWithIds.put(R.id.tabCorpHome,3);
        sViewsWithIds.put(R.id.imgCorpHome,4);
        sViewsWithIds.put(R.id.txtCorpHome,5);
        sViewsWithIds.put(R.id.tabRegRecruit,6);
        sViewsWithIds.put(R.id.imgCorpRegister,7);
        sViewsWithIds.put(R.id.txtCorpRegister,8);
        sViewsWithIds.put(R.id.tabRecruit,9);
        sViewsWithIds.put(R.id.imgRecruit,10);
        sViewsWithIds.put(R.id.txtRecruit,11);
        sViewsWithIds.put(R.id.tabHeadhunting,12);
        sViewsWithIds.put(R.id.imgHeadhunting,13);
        sViewsWithIds.put(R.id.txtHeadhunting,14);
        sViewsWithIds.put(R.id.tabHeadhuntingChat,15);
        sViewsWithIds.put(R.id.imgHeadhuntingChat,16);
        sViewsWithIds.put(R.id.txtHeadhuntingChat,17);
        sViewsWithIds.put(R.id.tabMoney,18);
        sViewsWithIds.put(R.id.imgMoney,19);
        sViewsWithIds.put(R.id.txtMoney,20);
        // Slots 21 to 39 hold the individual row container and six rows, each given as a layout,
        // an image and a text.
        sViewsWithIds.put(R.id.ll_split_individual,21);
        sViewsWithIds.put(R.id.rl_home,22);
        sViewsWithIds.put(R.id.iv_home,23);
        sViewsWithIds.put(R.id.tv_home,24);
        sViewsWithIds.put(R.id.rl_recruitInfo,25);
        sViewsWithIds.put(R.id.iv_recruitInfo,26);
        sViewsWithIds.put(R.id.tv_recruitInfo,27);
        sViewsWithIds.put(R.id.rl_state,28);
        sViewsWithIds.put(R.id.iv_state,29);
        sViewsWithIds.put(R.id.tv_state,30);
        sViewsWithIds.put(R.id.rl_recent,31);
        sViewsWithIds.put(R.id.iv_recent,32);
        sViewsWithIds.put(R.id.tv_recent,33);
        sViewsWithIds.put(R.id.rl_scrap,34);
        sViewsWithIds.put(R.id.iv_scrap,35);
        sViewsWithIds.put(R.id.tv_job,36);
        sViewsWithIds.put(R.id.rl_more,37);
        sViewsWithIds.put(R.id.iv_split_more,38);
        sViewsWithIds.put(R.id.tv_split_more,39);
        // Slots 40 to 42 hold the autosave bar and its two texts.
        sViewsWithIds.put(R.id.ll_splitautosave,40);
        sViewsWithIds.put(R.id.tv_autosave,41);
        sViewsWithIds.put(R.id.tv_autosave_cancel,42);
    }

    public SplitMenuBinding(DataBindingComponent f2,View root){
        // 43 is the array length: slot 0 plus slots 1 to 42. Adding a view to the table means
        // raising it.
        this(f2,root,ViewDataBinding.mapBindings(f2,root,43,null,sViewsWithIds));
    }

    // Views are looked up once and handed to the base binding.
    private SplitMenuBinding(DataBindingComponent f2,View root,Object[] objArr){
        // The base constructor's parameter order, not slot order, decides the pairing. The tab
        // layouts go in as slots 3, 12, 15, 18, 9, 6, then the texts as 41, 42 and 5, so a change
        // to the table must be mirrored here.
        super(f2,root,(FrameLayout)objArr[0],(LinearLayout)objArr[1],(LinearLayout)objArr[21],(ConstraintLayout)objArr[3],(ConstraintLayout)objArr[12],(ConstraintLayout)objArr[15],(ConstraintLayout)objArr[18],(ConstraintLayout)objArr[9],(ConstraintLayout)objArr[6],(TextView)objArr[41],(TextView)objArr[42],(TextView)objArr[5]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 1.
        this.pendingFlags=-1;
        ImageView imageView=(ImageView)objArr[4];
        ImageView imageView2=(ImageView)objArr[7];
        ImageView imageView3=(ImageView)objArr[13];
        ImageView imageView4=(ImageView)objArr[16];
        ImageView imageView5=(ImageView)objArr[19];
        ImageView imageView6=(ImageView)objArr[10];
        ImageView imageView7=(ImageView)objArr[23];
        ImageView imageView8=(ImageView)objArr[32];
        ImageView imageView9=(ImageView)objArr[26];
        ImageView imageView10=(ImageView)objArr[35];
        ImageView imageView11=(ImageView)objArr[38];
        ImageView imageView12=(ImageView)objArr[29];
        LinearLayout linearLayout=(LinearLayout)objArr[2];
        LinearLayout linearLayout4=(LinearLayout)objArr[40];
        RelativeLayout rl1=(RelativeLayout)objArr[22];
        RelativeLayout rl2=(RelativeLayout)objArr[37];
        RelativeLayout rl3=(RelativeLayout)objArr[31];
        RelativeLayout rl4=(RelativeLayout)objArr[25];
        RelativeLayout rl5=(RelativeLayout)objArr[34];
        RelativeLayout rl6=(RelativeLayout)objArr[28];
        TextView textView3=(TextView)objArr[24];
        TextView textView4=(TextView)objArr[36];
        TextView textView5=(TextView)objArr[33];
        TextView textView6=(TextView)objArr[27];
        TextView textView7=(TextView)objArr[39];
        TextView textView8=(TextView)objArr[30];
        TextView textView10=(TextView)objArr[8];
        TextView textView11=(TextView)objArr[14];
        TextView textView12=(TextView)objArr[17];
        TextView textView13=(TextView)objArr[20];
        TextView textView14=(TextView)objArr[11];
        // Clears the root's tag so the lookup marker is not left on the view.
        this.flRoot.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be fetched from the
        // view later.
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public final void executeBindings(){
        synchronized(this){
            this.pendingFlags=0;
        }
    }

    @Override
    public final boolean onFieldChange(int i,Object arg,int block){
        return false;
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
            this.pendingFlags=1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
