/*
 * Lists saved search conditions, each row showing the cleaned-up keyword, an optional feature
 * name, a new-item count label and a filter description. onBindViewHolder caps text widths against
 * the screen width, and the limits depend on whether a feature name and a count label are present.
 * All of that runs in one try block whose failures are only logged. A row click passes the item to
 * conditionClickListener, and the delete button passes its condition number as a string to
 * filterClickListener.
 */
package app.search.adapter;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.KeywordItemBinding2;
import app.log.Logger2;

import com.aldarix.app.data.ConditionItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

@SuppressLint("NotifyDataSetChanged")
public final class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ConditionViewHolder> {
    /**
     * The caller replaces this list wholesale, and onBindViewHolder indexes into it directly by
     * position. The adapter does not notify itself of changes.
     */
    public List<ConditionItemData> items = new ArrayList<>();
    public Function1<? super ConditionItemData, Unit> conditionClickListener = it -> Unit.INSTANCE;
    public Function1<? super String, Unit> filterClickListener = it -> Unit.INSTANCE;

    @Override
    public ConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeywordItemBinding2 keywordItemBinding = KeywordItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ConditionViewHolder(keywordItemBinding);
    }

    @Override
    public void onBindViewHolder(ConditionViewHolder holder, int position) {
        ConditionItemData conditionItemData = this.items.get(position);
        KeywordItemBinding2 binding = holder.binding;
        try {
            String featureName = conditionItemData.getFeatureName();
            // Without a feature name the keyword gets more room, with 150dp reserved. The
            // secondary text is cleared so a recycled row does not keep an old name.
            if (featureName == null || featureName.length() == 0) {
                // max width is the screen width minus 150dp
                DisplayMetrics metrics = null;
                try {
                    metrics = Resources.getSystem().getDisplayMetrics();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int screenWidth = metrics != null ? metrics.widthPixels : 0;
                Context context = holder.binding.getRoot().getContext();
                float offset = 0.0f;
                try {
                    offset = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 150;
                } catch (Exception e) {
                    // offset stays 0
                }
                binding.primaryText.setMaxWidth(screenWidth - (int) offset);
                binding.secondaryText.setText("");
            } else {
                // max width is the screen width minus 210dp
                DisplayMetrics metrics = null;
                try {
                    metrics = Resources.getSystem().getDisplayMetrics();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int screenWidth = metrics != null ? metrics.widthPixels : 0;
                Context context = holder.binding.getRoot().getContext();
                float offset = 0.0f;
                try {
                    // With a feature name shown, 210dp is reserved, which is 630px at densityDpi
                    // 480.
                    offset = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 210;
                } catch (Exception e) {
                    // offset stays 0
                }
                binding.primaryText.setMaxWidth(screenWidth - (int) offset);
                binding.secondaryText.setText(conditionItemData.getFeatureName());
            }
            TextView textView = binding.primaryText;
            // Trims the keyword and collapses each run of whitespace to one space, so "  red
            // shoes " becomes "red shoes".
            String trimmed = StringsKt.trim((CharSequence) conditionItemData.getKeyword()).toString();
            Pattern pattern = Pattern.compile("\\s+");
            String replaced = pattern.matcher(trimmed).replaceAll(" ");
            textView.setText(replaced);
            if (conditionItemData.getNewRegisteredCount() > 0) {
                TextView textView2 = binding.countText;
                // Counts under 10 show exactly, for example "7 new". Counts from 10 to 998 round
                // down to tens, so 57 gives "50+ new" and 998 gives "990+ new". Counts of 999 or
                // more show "999+ new".
                String str = conditionItemData.getNewRegisteredCount() < 10 ? conditionItemData.getNewRegisteredCount() + " new" : conditionItemData.getNewRegisteredCount() >= 999 ? "999+ new" : (conditionItemData.getNewRegisteredCount() / 10 * 10) + "+ new";
                textView2.setText(str);
                binding.countText.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text, not just hiding the view, matters because the tertiary width
                // below is computed from the length of countText.
                binding.countText.setVisibility(View.GONE);
                binding.countText.setText("");
            }
            TextView textView3 = binding.tertiaryText;
            String filterDesc = conditionItemData.getFilterDesc();
            // An empty description falls back to a fixed placeholder message.
            if (filterDesc.length() == 0) {
                filterDesc = "선택한 조건이 없습니다";
            }
            textView3.setText(filterDesc);
            // max width is the screen width minus 80dp plus 10dp per count character
            DisplayMetrics metrics = null;
            try {
                metrics = Resources.getSystem().getDisplayMetrics();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int screenWidth = metrics != null ? metrics.widthPixels : 0;
            Context context = holder.binding.getRoot().getContext();
            CharSequence text = binding.countText.getText();
            // A label like "50+ new" (7 characters) reserves 80 + 70 = 150dp. With no label, only
            // 80dp is reserved.
            int widthDp = text.length() > 0 ? 80 + (binding.countText.getText().length() * 10) : 80;
            float offset = 0.0f;
            try {
                offset = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * widthDp;
            } catch (Exception e) {
                // offset stays 0
            }
            textView3.setMaxWidth(screenWidth - (int) offset);
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
        final ConditionItemData conditionItemData2 = this.items.get(position);
        KeywordItemBinding2 binding2 = holder.binding;
        binding2.rootLayout.setOnClickListener(view -> this.conditionClickListener.invoke(conditionItemData2));
        binding2.deleteButton.setOnClickListener(view -> {
            // The condition number is passed as text, so 42 becomes "42".
            String itemSerialNo = String.valueOf(conditionItemData2.getConditionNo());
            if (itemSerialNo != null) {
                this.filterClickListener.invoke(itemSerialNo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class ConditionViewHolder extends RecyclerView.ViewHolder {
        public final KeywordItemBinding2 binding;

        public ConditionViewHolder(KeywordItemBinding2 keywordItemBinding2) {
            super(keywordItemBinding2.getRoot());
            this.binding = keywordItemBinding2;
        }
    }
}
