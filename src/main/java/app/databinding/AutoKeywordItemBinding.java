/*
 * Declares the binding for a keyword link item: a keyword text inside a constraint root, plus two
 * data variables, the keyword info and the view model that handles it. Subclasses set the
 * variables through the abstract setters. inflate() creates the view from the item_keyword_link
 * layout and returns the binding that data binding makes for it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldarix.app.data.AutoKeywordInfo;
import app.search.AutoKeywordViewModel;

public abstract class AutoKeywordItemBinding extends ViewDataBinding
{
    public final TextView keywordText;
    public AutoKeywordInfo keywordInfo;
    public AutoKeywordViewModel keywordHandler;
    public static final int layoutIndex;
    public final ConstraintLayout rootLayout;
    
    static {
        layoutIndex = 0;
    }
    
    public AutoKeywordItemBinding(final Object o, final View view, final ConstraintLayout rootLayout, final TextView keywordText) {
        super(o, view, 0);
        this.rootLayout = rootLayout;
        this.keywordText = keywordText;
    }
    
    public abstract void setKeywordInfo(final AutoKeywordInfo p0);
    
    public abstract void setKeywordHandler(final AutoKeywordViewModel p0);

    /**
     * The root and the attach flag go straight to DataBindingUtil.inflate().
     */
    public static AutoKeywordItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.aldarix.app.R.layout.item_keyword_link, root, attachToRoot);
    }
}
