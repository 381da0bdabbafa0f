/*
 * Holds typed references to a banner layout's seven slide images and its pager view, set once in
 * the constructor by a subclass that performs the view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.aldarix.lib.view.JKViewPager;

public abstract class BannerBinding extends ViewDataBinding {

    public final ImageView slideImage1;
    public final ImageView slideImage2;
    public final ImageView slideImage3;
    public final ImageView slideImage4;
    public final ImageView slideImage5;
    public final ImageView slideImage6;
    public final ImageView slideImage7;
    public final JKViewPager viewpagerBanner;

    /**
     * Images arrive positionally, so the n-th ImageView argument becomes slideImageN. Passing 0 to
     * the base means no observable fields are watched.
     */
    public BannerBinding(Object obj,View root,ImageView imageView,ImageView imageView2,ImageView imageView3,ImageView imageView4,ImageView imageView5,ImageView imageView6,ImageView imageView7,JKViewPager jkViewPager){
        super(obj,root,0);
        this.slideImage1=imageView;
        this.slideImage2=imageView2;
        this.slideImage3=imageView3;
        this.slideImage4=imageView4;
        this.slideImage5=imageView5;
        this.slideImage6=imageView6;
        this.slideImage7=imageView7;
        this.viewpagerBanner=jkViewPager;
    }
}
