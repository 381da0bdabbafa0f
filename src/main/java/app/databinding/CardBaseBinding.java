/*
 * Abstract base that stores nine views of a card layout as public final fields: two buttons, an
 * icon, two RelativeLayouts and four TextViews. Subclasses resolve the views and hand them to the
 * constructor in parameter order, which matches the field declarations.
 */
package app.databinding;

public abstract class CardBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.Button btnCard01;
    @androidx.annotation.NonNull
    public final android.widget.Button btnCard02;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCardMainIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layoutMiddle;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layoutMiddleRtl;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCardOne;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCardTwo;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCardTwoTwo;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCtbaseCard02;


    /**
     * Assignments go by name. Swapping two arguments of the same type, such as layoutMiddle and
     * layoutMiddleRtl, still compiles but puts each view in the other field.
     */
    public CardBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , android.widget.Button btnCard01
        , android.widget.Button btnCard02
        , android.widget.ImageView ivCardMainIcon
        , android.widget.RelativeLayout layoutMiddle
        , android.widget.RelativeLayout layoutMiddleRtl
        , android.widget.TextView tvCardOne
        , android.widget.TextView tvCardTwo
        , android.widget.TextView tvCardTwoTwo
        , android.widget.TextView tvCtbaseCard02
    ) {
        // Zero local fields, since the base holds nothing for ViewDataBinding to observe.
        super(bindingComponent, root_, 0);
        this.btnCard01 = btnCard01;
        this.btnCard02 = btnCard02;
        this.ivCardMainIcon = ivCardMainIcon;
        this.layoutMiddle = layoutMiddle;
        this.layoutMiddleRtl = layoutMiddleRtl;
        this.tvCardOne = tvCardOne;
        this.tvCardTwo = tvCardTwo;
        this.tvCardTwoTwo = tvCardTwoTwo;
        this.tvCtbaseCard02 = tvCtbaseCard02;
    }

}
