/*
 * Abstract base for a recent search panel, holding a root ConstraintLayout, a RecyclerView, four
 * TextViews and three plain View lines. A subclass supplies them once through the constructor, and
 * the 0 passed to ViewDataBinding means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentSearchBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView goToMySearchText;

    @NonNull
    public final View lineFirst;

    @NonNull
    public final View lineSecond;

    @NonNull
    public final View lineThird;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final TextView autoSaveText;

    @NonNull
    public final TextView deleteAllText;

    /**
     * Arguments arrive as root, list, auto save text, delete all text, empty text, go-to text and
     * then the three lines in first, second, third order, which differs from the field declaration
     * order.
     */
    public RecentSearchBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2, View view3, View view4) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.recentList = recyclerView;
        this.autoSaveText = textView;
        this.deleteAllText = textView2;
        this.emptyText = textView3;
        this.goToMySearchText = textView4;
        this.lineFirst = view2;
        this.lineSecond = view3;
        this.lineThird = view4;
    }
}
