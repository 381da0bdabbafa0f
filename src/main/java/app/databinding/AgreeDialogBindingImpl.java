/*
 * Builds the agree dialog binding from an inflated root. A static table tells mapBindings which
 * slot each view id fills, and the constructor hands four views to the base class and tags the
 * root with this binding. With no variables or observables, pendingFlags only records whether a
 * rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.R;

public final class AgreeDialogBindingImpl extends AgreeDialogBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is not listed and holds
     * the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;

    static {
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(R.id.imageView,1);
        sViewsWithIds.put(R.id.textView,2);
        sViewsWithIds.put(R.id.bt_agree,3);
        sViewsWithIds.put(R.id.tv_noagree,4);
        sViewsWithIds.put(R.id.rl_progress,5);
        sViewsWithIds.put(R.id.iv_progress,6);
    }

    public AgreeDialogBindingImpl(DataBindingComponent f2,View root){
        // 7 is the array length: slot 0 plus the six mapped slots.
        this(f2,root,ViewDataBinding.mapBindings(f2,root,7,null,sViewsWithIds));
    }

    // Views are looked up once and handed to the base binding.
    private AgreeDialogBindingImpl(DataBindingComponent f2,View root,Object[] objArr){
        // Slots 3, 6, 5 and 4 become btAgree, ivProgress, rlProgress and tvNoagree, so a change to
        // the table must be mirrored in these casts.
        super(f2,root,(Button)objArr[3],(ImageView)objArr[6],(RelativeLayout)objArr[5],(TextView)objArr[4]);
        this.pendingFlags=-1;
        ImageView imageView=(ImageView)objArr[1];
        TextView textView=(TextView)objArr[2];
        ConstraintLayout cl=(ConstraintLayout)objArr[0];
        cl.setTag(null);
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
