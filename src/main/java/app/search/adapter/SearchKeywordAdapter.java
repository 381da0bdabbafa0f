/*
 * Shows keyword strings through a ListAdapter, whose KeywordDiffCallback decides which rows change
 * when a new list is submitted. Each holder's binding receives the shared listener and the
 * showDelete flag once, at creation. Binding a position only sets the title.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.IconTextBaseBinding;
import app.search.callback.Item;
import app.search.callback.KeywordDiffCallback;
import app.viewholder.ItemViewHolder;

public final class SearchKeywordAdapter extends ListAdapter<String, ItemViewHolder> {
    public final Item listener;
    public final boolean showDelete;

    public SearchKeywordAdapter(Item listener, boolean showDelete) {
        super(new KeywordDiffCallback());
        this.listener = listener;
        this.showDelete = showDelete;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        IconTextBaseBinding binding = IconTextBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setItem(this.listener);
        // showDelete is passed to the binding's loading variable. It is fixed for the adapter's
        // lifetime, so every row shares it.
        binding.setLoading(this.showDelete);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        String itemPoesition = getItem(i);
        holder.binding.setTitle(itemPoesition);
        // Evaluates the pending bindings immediately, so the new title is applied before the row
        // is laid out rather than on a later frame.
        holder.binding.executePendingBindings();
    }
}
