/*
 * Abstract base that keeps nine views of a button-list layout as public final fields, each filled
 * once from its constructor. A subclass looks the views up and passes them in the constructor's
 * parameter order, which here matches the field order. The base adds no dirty-flag or binding
 * logic of its own.
 */
package app.databinding;

public abstract class ButtonListBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.Button btnButtonList;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutOne;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTwo;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivButtonListFour;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivButtonListOne;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivButtonListThree;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivButtonListTwo;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutThree;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvButtonListOne;


    /**
     * Arguments are stored as given. The NonNull markers are annotations only and are not checked
     * at run time, so a subclass must pass a real view for each parameter.
     */
    public ButtonListBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , android.widget.Button btnButtonList
        , androidx.constraintlayout.widget.ConstraintLayout layoutOne
        , androidx.constraintlayout.widget.ConstraintLayout layoutTwo
        , android.widget.ImageView ivButtonListFour
        , android.widget.ImageView ivButtonListOne
        , android.widget.ImageView ivButtonListThree
        , android.widget.ImageView ivButtonListTwo
        , androidx.constraintlayout.widget.ConstraintLayout layoutThree
        , android.widget.TextView tvButtonListOne
    ) {
        // The 0 tells ViewDataBinding that this layout tracks no observable local fields.
        super(bindingComponent, root_, 0);
        this.btnButtonList = btnButtonList;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.ivButtonListFour = ivButtonListFour;
        this.ivButtonListOne = ivButtonListOne;
        this.ivButtonListThree = ivButtonListThree;
        this.ivButtonListTwo = ivButtonListTwo;
        this.layoutThree = layoutThree;
        this.tvButtonListOne = tvButtonListOne;
    }

}
