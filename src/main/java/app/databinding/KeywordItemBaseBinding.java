/*
 * Declares the view fields and the inflate entry point shared by bindings of the search auto item
 * layout. A subclass maps the views and passes them to this constructor, which stores them as
 * final fields.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class KeywordItemBaseBinding extends ViewDataBinding {

    /**
     * Set in a static block rather than inline, so it is not a compile-time constant and other
     * classes read it at run time instead of copying 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView attributeText;
    public final android.widget.TextView keywordText;

    public KeywordItemBaseBinding(Object bindingComponent, android.view.View root
        , ConstraintLayout rootLayout
        , android.widget.ImageView logoImage
        , android.widget.TextView attributeText
        , android.widget.TextView keywordText
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.attributeText = attributeText;
        this.keywordText = keywordText;
    }

    public static KeywordItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.viewholder_search_auto_item, root, attachToRoot);
    }
}
