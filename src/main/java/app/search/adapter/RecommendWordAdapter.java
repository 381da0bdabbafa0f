/*
 * Shows recommended words as RecyclerView rows, one row per element of items, each row displaying
 * that word's keyword. Rows are inflated from LinearLayoutBinding, and every row's root gets a
 * ClickHandler built from this adapter, the row's word and type code 3. itemClickListener starts
 * as the shared no-op handler and can be reassigned.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.aldarix.app.data.RecommendWord;

import java.util.ArrayList;

import app.announce.ui.ClickHandler;

import app.databinding.LinearLayoutBinding;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged"})
public final class RecommendWordAdapter extends RecyclerView.Adapter<RecommendWordAdapter.RecommendWordViewHolder> {
    // Public and mutable; callers that change it must notify the adapter, because getItemCount
    // reads its size directly; an empty list means no rows.
    public ArrayList<RecommendWord> items = new ArrayList<>();
    public Function1<? super RecommendWord, Unit> itemClickListener = DefaultWordClickHandler.INSTANCE;

    @Override
    public final void onBindViewHolder(RecommendWordViewHolder binding, int i2) {
        Intrinsics.checkNotNullParameter(binding, "holder");
        binding.binding.label.setText(this.items.get(i2).getKeyword());
        // The word is looked up again by position at bind time, so the listener holds the word
        // shown in this row.
        binding.binding.root.setOnClickListener(new ClickHandler(this, this.items.get(i2), 3));
    }

    @Override
    public final RecommendWordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LinearLayoutBinding inflate = LinearLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n        LayoutI\u2026nt.context),parent,false)");
        return new RecommendWordViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class RecommendWordViewHolder extends RecyclerView.ViewHolder {
        public static final int ROW_TYPE = 0;
        public final LinearLayoutBinding binding;

        public RecommendWordViewHolder(LinearLayoutBinding linearLayoutBinding) {
            super(linearLayoutBinding.getRoot());
            Intrinsics.checkNotNullParameter(RecommendWordAdapter.this, "this$0");
            this.binding = linearLayoutBinding;
        }
    }

    public RecommendWordAdapter() {
    }
}
