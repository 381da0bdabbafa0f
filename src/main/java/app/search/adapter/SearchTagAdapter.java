/*
 * Shows a fixed set of search tags as RecyclerView rows, each with the tag text and a leading
 * symbol picked from the tag. Rows use TextItemBaseBinding; binding sets messageText to the tag
 * and titleText to the symbol, then attaches a ClickHandler built from this adapter, the tag and
 * type code 2 to the row root.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import app.announce.ui.ClickHandler;

import java.util.ArrayList;

import app.databinding.TextItemBaseBinding;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"SetTextI18n"})
public final class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.SearchTagViewHolder> {
    // Starts with four tags; the list is public and mutable, and getItemCount follows its size.
    public ArrayList<String> tags = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"재택근무", "워케이션", "스톡옵션", "유연근무"});
    public Function1<? super String, Unit> tagClickListener = DefaultTagClickHandler.INSTANCE;

    @Override
    public final void onBindViewHolder(SearchTagViewHolder binding, int i) {
        Intrinsics.checkNotNullParameter(binding, "holder");
        String str = this.tags.get(i);
        binding.binding.messageText.setText(str);
        TextView textView = binding.binding.titleText;
        // String switch by hash: each case confirms with equals, so a colliding hash or any tag
        // without its own case, including the second starting tag, falls to the shared default
        // symbol.
        switch (str.hashCode()) {
            case 1537620480:
                if (str.equals("스톡옵션")) {
                    str = new String(Character.toChars(128176));
                    break;
                }
                str = new String(Character.toChars(9992));
                break;
            case 1568750472:
                if (str.equals("유연근무")) {
                    str = new String(Character.toChars(8986));
                    break;
                }
                str = new String(Character.toChars(9992));
                break;
            case 1575609129:
                if (str.equals("재택근무")) {
                    str = new String(Character.toChars(127968));
                    break;
                }
                str = new String(Character.toChars(9992));
                break;
            default:
                str = new String(Character.toChars(9992));
                break;
        }
        // str now holds the symbol, not the tag, which is why the click handler reads the tag from
        // the list again.
        textView.setText(str);
        binding.binding.rootLayout.setOnClickListener(new ClickHandler(this, this.tags.get(i), 2));
    }

    @Override
    public final SearchTagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TextItemBaseBinding inflate = TextItemBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        return new SearchTagViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    public final class SearchTagViewHolder extends RecyclerView.ViewHolder {
        public static final int ROW_TYPE = 0;
        public final TextItemBaseBinding binding;

        public SearchTagViewHolder(TextItemBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(SearchTagAdapter.this, "this$0");
            this.binding = binding;
        }
    }
}
