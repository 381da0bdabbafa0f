/*
 * Declares the main drawer screen's binding: final references to its layouts, menu rows, images,
 * texts and banner web view, plus two nested bindings for included bars. The two view-model fields
 * are mutable and have abstract setters that a subclass implements, so screen code sets models
 * through those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.member.LoginStateViewModel;
import com.aldarix.app.view.main.split.viewmodel.SplitBarViewModel;
import com.aldarix.app.web.JKWebView;
import com.aldarix.lib.view.FullDrawerLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ConstraintLayout clMain;
    public final ConstraintLayout clSplit;
    public final FullDrawerLayout drawerLayout;
    public final CardView cardView;
    public LoginStateViewModel drawerModel;
    /**
     * These are nested bindings, not views, so their views are reached through their own fields.
     */
    public final SplitBarBinding splitBar;
    public final SplitBarBaseBinding topBar;
    public final ImageView ivTopLogo;
    public final AppCompatImageView appCompatImageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ListView listView;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Six menu rows, numbered in the order the constructor receives them.
     */
    public final RelativeLayout rlMenu1;
    public final RelativeLayout rlMenu2;
    public final RelativeLayout rlMenu3;
    public final FrameLayout frameLayout2;
    public final RelativeLayout rlMenu4;
    public final RelativeLayout rlMenu5;
    public final RelativeLayout rlMenu6;
    public final TextView textView;
    public final TextView textView2;
    public final JKWebView wvBanner;
    public SplitBarViewModel splitBarViewModel;

    /**
     * Every view is passed positionally: imageView becomes ivTopLogo, rl1 to rl6 become rlMenu1 to
     * rlMenu6, and frameLayout2 sits between rl3 and rl4, so a caller must keep exactly this
     * order.
     */
    public MainDrawerBinding(Object obj,View root,FrameLayout frameLayout,ConstraintLayout clMain,ConstraintLayout clSplit,FullDrawerLayout fullDrawerLayout,CardView cardView,SplitBarBinding splitBarBinding,SplitBarBaseBinding splitBarBaseBinding,ImageView imageView,AppCompatImageView appCompatImageView,ImageView imageView2,ImageView imageView3,ImageView imageView4,ImageView imageView5,ImageView imageView6,ListView listView,CoordinatorLayout coordinatorLayout,RelativeLayout rl1,RelativeLayout rl2,RelativeLayout rl3,FrameLayout frameLayout2,RelativeLayout rl4,RelativeLayout rl5,RelativeLayout rl6,TextView textView,TextView textView2,JKWebView jkWebView){
        // 3 reserves three observable slots in the base binding for a subclass to register
        // listeners on.
        super(obj,root,3);
        this.frameLayout=frameLayout;
        this.clMain=clMain;
        this.clSplit=clSplit;
        this.drawerLayout=fullDrawerLayout;
        this.cardView=cardView;
        this.splitBar=splitBarBinding;
        this.topBar=splitBarBaseBinding;
        this.ivTopLogo=imageView;
        this.appCompatImageView=appCompatImageView;
        this.imageView2=imageView2;
        this.imageView3=imageView3;
        this.imageView4=imageView4;
        this.imageView5=imageView5;
        this.imageView6=imageView6;
        this.listView=listView;
        this.coordinatorLayout=coordinatorLayout;
        this.rlMenu1=rl1;
        this.rlMenu2=rl2;
        this.rlMenu3=rl3;
        this.frameLayout2=frameLayout2;
        this.rlMenu4=rl4;
        this.rlMenu5=rl5;
        this.rlMenu6=rl6;
        this.textView=textView;
        this.textView2=textView2;
        this.wvBanner=jkWebView;
    }

    /**
     * Abstract, so the concrete binding decides how a new model is stored and rebound.
     */
    public abstract void setDrawerModel(LoginStateViewModel loginStateViewModel);

    /**
     * Same contract as setDrawerModel, for the split bar model.
     */
    public abstract void setSplitBarViewModel(SplitBarViewModel splitBarViewModel);
}
