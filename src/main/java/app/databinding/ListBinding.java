/*
 * Holds one RecyclerView as a final field that a concrete subclass supplies; the 0 passed to
 * ViewDataBinding reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 리스트 화면
 */
public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView; // 리스트

    public ListBinding(final Object bindingComponent, final View root, final RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
