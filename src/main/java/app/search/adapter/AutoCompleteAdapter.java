/*
 * Renders autocomplete suggestions in a RecyclerView as three row kinds chosen per item: a company
 * row when the item has a company name, a keyword row when it has only a keyword, and a plain line
 * row otherwise. getItemViewType picks the kind, onCreateViewHolder inflates the matching binding
 * and caps the title width, and onBindViewHolder fills in the text, the highlight and the icon.
 * The items list and highlightQuery are read at bind time, so changes to them show only in rows
 * bound afterwards. Clicks hand the bound item to companyClickListener or keywordClickListener.
 */
package app.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyBindingBase;
import app.databinding.FloatingMenuBinding;
import app.databinding.KeywordItemBaseBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.aldarix.app.R;
import com.aldarix.app.data.AutoCompleteWordData;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AutoCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list by reference, so later edits to it are what
     * getItemCount and binding see. The adapter itself never calls any notify method.
     */
    public final ArrayList<AutoCompleteWordData> items;
    /**
     * Both listeners default to no-op lambdas, so a click before the caller assigns one does
     * nothing.
     */
    public Function1<? super AutoCompleteWordData, Unit> companyClickListener = it -> Unit.INSTANCE;
    public Function1<? super AutoCompleteWordData, Unit> keywordClickListener = it -> Unit.INSTANCE;
    /**
     * Matched case-insensitively against company names and keywords. When it is empty the match
     * lands at index 0 and spans zero characters, so nothing is colored.
     */
    public String highlightQuery = "";
    /**
     * Company rows use view type 0, which is written as a literal in onCreateViewHolder and
     * getItemViewType rather than held in a field.
     */
    public final int keywordViewType = 1;
    public final int lineViewType = 2;

    public AutoCompleteAdapter(ArrayList<AutoCompleteWordData> arrayList) {
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.keywordViewType) {
            KeywordItemBaseBinding keywordBinding = KeywordItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // max width is the screen width minus 140dp
            DisplayMetrics metrics = null;
            try {
                metrics = Resources.getSystem().getDisplayMetrics();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to 0 when the system display metrics cannot be read.
            int screenWidth = metrics != null ? metrics.widthPixels : 0;
            Context context = keywordBinding.getRoot().getContext();
            float offset = 0.0f;
            try {
                // Converts 140dp to pixels against the 160dpi baseline. At densityDpi 480 this is
                // 3 × 140 = 420px, so a 1080px-wide screen gives a 660px cap.
                offset = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 140;
            } catch (Exception e) {
                // offset stays 0
            }
            keywordBinding.keywordText.setMaxWidth(screenWidth - (int) offset);
            return new KeywordViewHolder(keywordBinding);
        }
        if (viewType == 0) {
            FloatingMenuBinding companyBinding = FloatingMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // max width is the screen width minus 140dp
            DisplayMetrics metrics = null;
            try {
                metrics = Resources.getSystem().getDisplayMetrics();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same width rule as keyword rows: the screen width, or 0 if it cannot be read.
            int screenWidth = metrics != null ? metrics.widthPixels : 0;
            Context context = companyBinding.getRoot().getContext();
            float offset = 0.0f;
            try {
                // 140dp in pixels, computed the same way as for keyword rows, and 0 if it cannot
                // be read.
                offset = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 140;
            } catch (Exception e) {
                // offset stays 0
            }
            companyBinding.tvTitle.setMaxWidth(screenWidth - (int) offset);
            return new CompanyViewHolder(companyBinding);
        }
        // Any type other than 0 and keywordViewType, in practice lineViewType, gets the empty line
        // layout. onBindViewHolder binds nothing to it.
        EmptyBindingBase lineBinding = EmptyBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LineViewHolder(lineBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AutoCompleteWordData autoCompleteWordData = this.items.get(position);
        if (holder instanceof CompanyViewHolder) {
            CompanyViewHolder companyViewHolder = (CompanyViewHolder) holder;
            FloatingMenuBinding binding = companyViewHolder.binding;
            String companyName = autoCompleteWordData.getCompanyName();
            // A null company name is searched as an empty string, and ignoreCase is true. For
            // example, name "Acme Corp" with query "corp" gives start 5 and a colored span from 5
            // to 9.
            int start = StringsKt.indexOf(companyName == null ? "" : companyName, this.highlightQuery, 0, true);
            if (start > -1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(autoCompleteWordData.getCompanyName());
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), start, this.highlightQuery.length() + start, 33);
                binding.tvTitle.setText(spannableStringBuilder);
            } else {
                binding.tvTitle.setText(autoCompleteWordData.getCompanyName());
            }
            RequestManager requestManager = Glide.with(companyViewHolder.binding.getRoot().getContext());
            String companyIconURl = autoCompleteWordData.getCompanyIconURl();
            RequestBuilder<Drawable> requestBuilder;
            // An empty or missing icon URL loads the bundled default company drawable instead.
            if (companyIconURl == null || companyIconURl.length() == 0) {
                requestBuilder = requestManager.load(R.drawable.ic_search_company_default);
            } else {
                String companyIconURl1 = autoCompleteWordData.getCompanyIconURl();
                boolean schemeRelative = companyIconURl1 != null && StringsKt.startsWith(companyIconURl1, "//", false);
                String companyIconURl2 = autoCompleteWordData.getCompanyIconURl();
                requestBuilder = requestManager.load(schemeRelative ? "http:" + companyIconURl2 : companyIconURl2);
            }
            requestBuilder.into(binding.ivIcon);
            // The listener is reattached on every bind, so a recycled row reports the item it
            // currently shows.
            companyViewHolder.binding.layoutRoot.setOnClickListener(view -> {
                if (this.companyClickListener != null) {
                    this.companyClickListener.invoke(autoCompleteWordData);
                }
            });
            return;
        }
        if (holder instanceof KeywordViewHolder) {
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
            KeywordItemBaseBinding binding = keywordViewHolder.binding;
            // Same highlight rule as company rows, but the keyword is searched directly, without a
            // null fallback.
            int start = StringsKt.indexOf(autoCompleteWordData.getKeyword(), this.highlightQuery, 0, true);
            if (start > -1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(autoCompleteWordData.getKeyword());
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), start, this.highlightQuery.length() + start, 33);
                binding.keywordText.setText(spannableStringBuilder);
            } else {
                binding.keywordText.setText(autoCompleteWordData.getKeyword());
            }
            binding.attributeText.setText(autoCompleteWordData.getFeatureName());
            // Items whose feature code is "CPN" get the company icon. Every other code, including
            // null, gets the default icon.
            binding.logoImage.setBackgroundResource(Objects.equals(autoCompleteWordData.getFeatureCode(), "CPN") ? R.drawable.ic_autosearch_company : R.drawable.ic_autosearch_default);
            keywordViewHolder.binding.rootLayout.setOnClickListener(view -> {
                if (this.keywordClickListener != null) {
                    this.keywordClickListener.invoke(autoCompleteWordData);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AutoCompleteWordData autoCompleteWordData = this.items.get(position);
        CharSequence companyName = autoCompleteWordData.getCompanyName();
        // The company name wins over the keyword. A non-empty name gives 0; otherwise a non-empty
        // keyword gives keywordViewType; otherwise the result is lineViewType.
        return !(companyName == null || companyName.length() <= 0) ? 0 : autoCompleteWordData.getKeyword().length() > 0 ? this.keywordViewType : this.lineViewType;
    }

    public final class CompanyViewHolder extends RecyclerView.ViewHolder {
        public final FloatingMenuBinding binding;

        public CompanyViewHolder(FloatingMenuBinding floatingMenuBinding) {
            super(floatingMenuBinding.getRoot());
            this.binding = floatingMenuBinding;
        }
    }

    public final class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(EmptyBindingBase emptyBindingBase) {
            super(emptyBindingBase.getRoot());
        }
    }

    public final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public final KeywordItemBaseBinding binding;

        public KeywordViewHolder(KeywordItemBaseBinding keywordItemBaseBinding) {
            super(keywordItemBaseBinding.getRoot());
            this.binding = keywordItemBaseBinding;
        }
    }
}
