/*
 * Holds nineteen views of an order screen layout for a subclass binding: the app bar, three
 * buttons, four images, four RelativeLayouts, a list, a sliding drawer, four text views and a web
 * view. The subclass maps them from the view tree and passes them to the constructor in parameter
 * order. Each view is stored once in a final field.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class OrderBaseBinding extends ViewDataBinding {

    /**
     * Public final fields let callers reach the views directly, and none of them can be replaced
     * after construction.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.Button positiveButton;
    public final android.widget.Button negativeButton;
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.ImageView fourthImage;
    public final android.widget.RelativeLayout firstLayout;
    public final android.widget.RelativeLayout secondLayout;
    public final android.widget.RelativeLayout thirdLayout;
    public final android.widget.RelativeLayout fourthLayout;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final com.aldarix.app.view.order.custom.WrappingSlidingDrawer drawer;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;
    public final com.aldarix.app.web.JKWebView webView;

    /**
     * Parameters of the same type are told apart only by position, so a subclass that passes
     * firstText and secondText in the wrong order still compiles but fills the wrong fields.
     */
    public OrderBaseBinding(Object bindingComponent, android.view.View root
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.Button positiveButton
        , android.widget.Button negativeButton
        , android.widget.ImageButton closeButton
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage
        , android.widget.RelativeLayout firstLayout
        , android.widget.RelativeLayout secondLayout
        , android.widget.RelativeLayout thirdLayout
        , android.widget.RelativeLayout fourthLayout
        , androidx.recyclerview.widget.RecyclerView itemList
        , com.aldarix.app.view.order.custom.WrappingSlidingDrawer drawer
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
        , android.widget.TextView fourthText
        , com.aldarix.app.web.JKWebView webView
    ) {
        // The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeButton = closeButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.itemList = itemList;
        this.drawer = drawer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.webView = webView;
    }

}
