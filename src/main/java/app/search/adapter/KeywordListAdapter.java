/*
 * Shows a list of keyword strings, each with a delete button, and reports taps through two string
 * callbacks: selectListener for the row and deleteListener for the button. The text width cap is
 * set once per view holder at creation, while the text and listeners are set on each bind from the
 * public keywords list. The adapter never notifies itself of changes to that list.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewholderSearchItemBinding;
import app.log.Logger2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("NotifyDataSetChanged")
public final class KeywordListAdapter extends RecyclerView.Adapter<KeywordListAdapter.KeywordViewHolder> {
    public Function1<? super String, Unit> selectListener = it -> Unit.INSTANCE;
    public Function1<? super String, Unit> deleteListener = it -> Unit.INSTANCE;
    /**
     * The caller replaces or edits this list, and getItemCount and binding read it directly.
     */
    public ArrayList<String> keywords = new ArrayList<>();

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewholderSearchItemBinding keywordBinding = ViewholderSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // max width is the screen width minus 80dp
        DisplayMetrics metrics = null;
        try {
            metrics = Resources.getSystem().getDisplayMetrics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int screenWidth = metrics != null ? metrics.widthPixels : 0;
        Context context = parent.getContext();
        float offset = 0.0f;
        try {
            // Reserves 80dp. At densityDpi 320 this is 320/160 × 80 = 160px, so a 720px screen
            // caps the text at 560px.
            offset = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 80;
        } catch (Exception e) {
            // offset stays 0
        }
        keywordBinding.tvText.setMaxWidth(screenWidth - (int) offset);
        return new KeywordViewHolder(keywordBinding);
    }

    @Override
    public void onBindViewHolder(KeywordViewHolder holder, int position) {
        try {
            String item = this.keywords.get(position);
            String str = item;
            holder.binding.tvText.setText(str);
            String item2 = this.keywords.get(position);
            final String str2 = item2;
            // The listeners capture the string bound now, so a recycled row reports its current
            // keyword. Any exception, such as a stale position, is only logged.
            holder.binding.btnCancel.setOnClickListener(view -> this.deleteListener.invoke(str2));
            holder.binding.rootLayout.setOnClickListener(view -> this.selectListener.invoke(str2));
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return this.keywords.size();
    }

    public final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public final ViewholderSearchItemBinding binding;

        public KeywordViewHolder(ViewholderSearchItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
