/*
 * Declares the binding for a search notice item: three texts, a count text and a delete image
 * inside a constraint root. Subclasses pass the found views in once, and the 0 given to the
 * superclass means no observable fields are watched. inflate() creates the view from the
 * viewholder_search_notice_item layout through DataBindingUtil and returns the binding made for
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class KeywordItemBinding2 extends ViewDataBinding
{
    public final TextView countText;
    public final ImageView deleteButton;
    public static final int layoutIndex;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ConstraintLayout rootLayout;
    public final TextView tertiaryText;
    
    static {
        layoutIndex = 0;
    }
    
    public KeywordItemBinding2(final Object o, final View view, final TextView countText, final ImageView deleteButton, final ConstraintLayout rootLayout, final TextView primaryText, final TextView secondaryText, final TextView tertiaryText) {
        super(o, view, 0);
        this.countText = countText;
        this.deleteButton = deleteButton;
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public static KeywordItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.viewholder_search_notice_item, root, attachToRoot);
    }
}
