/*
 * RecyclerView adapter that shows at most three rows from its own announceList, each with a title,
 * company name, apply-type badge and a live countdown to the row's expiry time. onCreateViewHolder
 * inflates a data-bound row and onBindViewHolder fills it. A row click sends the item URL to
 * onItemClick, and a badge click goes through ClickHandler kind 0 to onApplyClick. A
 * CountdownCoroutine is started in the supplied scope for each bound row, and its job is kept per
 * position in expiryJobs so that a rebind cancels the previous countdown.
 */
package app.announce.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBaseBinding;
import app.log.Logger2;

import kotlin.jvm.functions.Function1;

import com.aldarix.app.R;
import com.aldarix.app.data.Anncs;
import com.aldarix.app.data.Sprt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;


@SuppressLint("NotifyDataSetChanged")
final public class AnnounceAdapter extends ListAdapter {
    /**
     * Single-letter codes matched against Sprt.getType() in onBindViewHolder to choose the badge
     * background and label; any other value, or a missing Sprt, gets the instant style.
     */
    final public String typeHomepage;
    final public String typePost;
    final public String typeVisit;
    final public String typeFax;
    /**
     * Rows are read from this list, not from the list held by ListAdapter, and getItemCount shows
     * only its first three entries.
     */
    public ArrayList<Anncs> announceList;
    /**
     * Parses getExpT() in the pattern year-month-day hour:minute:second with the device default
     * locale; a string that does not match makes parse throw, which sends the bind into its catch
     * branch.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * One slot per visible position; its size of 3 matches the cap in getItemCount, so the
     * position passed to onBindViewHolder stays in range.
     */
    public final Job[] expiryJobs;
    public final Function1<String, Unit> onItemClick;
    public final Function1<String, Unit> onApplyClick;
    public final CoroutineScope lifecycleOwner;

    public AnnounceAdapter(Function1<? super String, Unit> onItemClick,
                           Function1<? super String, Unit> onApplyClick,
                           CoroutineScope lifecycleOwner) {
        // Both callbacks compare the same four fields, so two items count as the same only when
        // their contents also match; an exception from any getter makes DiffUtil treat the pair as
        // different.
        super(new DiffUtil.ItemCallback<Anncs>() {
            @Override
            public boolean areItemsTheSame(Anncs oldItem, Anncs newItem) {
                Anncs oldCompany = oldItem;
                Anncs newCompany = newItem;
                try {
                    return Intrinsics.areEqual(oldCompany.getTitle(), newCompany.getTitle()) &&
                            Intrinsics.areEqual(oldCompany.getUrl(), newCompany.getUrl()) &&
                            Intrinsics.areEqual(oldCompany.getExpT(), newCompany.getExpT()) &&
                            Intrinsics.areEqual(oldCompany.getCmpNm(), newCompany.getCmpNm());
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public boolean areContentsTheSame(Anncs oldItem, Anncs newItem) {
                Anncs oldCompany = oldItem;
                Anncs newCompany = newItem;
                try {
                    return Intrinsics.areEqual(oldCompany.getTitle(), newCompany.getTitle()) &&
                            Intrinsics.areEqual(oldCompany.getUrl(), newCompany.getUrl()) &&
                            Intrinsics.areEqual(oldCompany.getExpT(), newCompany.getExpT()) &&
                            Intrinsics.areEqual(oldCompany.getCmpNm(), newCompany.getCmpNm());
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // The casts narrow the contravariant function types to the String form stored in the
        // fields.
        this.onItemClick = (Function1<String, Unit>) onItemClick;
        this.onApplyClick = (Function1<String, Unit>) onApplyClick;
        this.lifecycleOwner = lifecycleOwner;
        this.announceList = new ArrayList();
        this.typeHomepage = "H";
        this.typePost = "P";
        this.typeVisit = "V";
        this.typeFax = "F";
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.expiryJobs = new Job[3];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemBaseBinding inflate =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_deadline_alarm, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new AnnounceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AnnounceViewHolder holder = (AnnounceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemBaseBinding c = holder.binding;
        // Position i indexes announceList directly; RecyclerView only binds positions below
        // getItemCount, which is at most the list size and at most three.
        Object obj = this.announceList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "announceList[pos]");
        Anncs announce = (Anncs) obj;
        c.tvSixth.setText(announce.getTitle());
        c.rootLayout.setOnClickListener(v -> onItemClick.invoke(announce.getUrl()));
        // Kind 0 makes ClickHandler pass the item's Sprt URL to onApplyClick, and it does nothing
        // when there is no Sprt or no URL.
        c.tvFourth.setOnClickListener(new ClickHandler(announce, this, 0));
        Sprt sprt = announce.getSprt();
        String type = sprt != null ? sprt.getType() : null;
        String label;
        TextView textView;
        // A null type, which is what a missing Sprt gives, matches none of the four codes and
        // falls through to the instant style.
        if (Intrinsics.areEqual(type, this.typeHomepage)) {
            c.tvFourth.setBackgroundResource(R.drawable.bg_apply_type_homepage);
            textView = c.tvFourth;
            label = c.getRoot().getContext().getString(R.string.applyHomepage);
        } else if (Intrinsics.areEqual(type, this.typePost)) {
            c.tvFourth.setBackgroundResource(R.drawable.bg_apply_type_post);
            textView = c.tvFourth;
            label = c.getRoot().getContext().getString(R.string.applyPost);
        } else if (Intrinsics.areEqual(type, this.typeVisit)) {
            c.tvFourth.setBackgroundResource(R.drawable.bg_apply_type_visit);
            textView = c.tvFourth;
            label = c.getRoot().getContext().getString(R.string.applyVisit);
        } else if (Intrinsics.areEqual(type, this.typeFax)) {
            c.tvFourth.setBackgroundResource(R.drawable.bg_apply_type_fax);
            textView = c.tvFourth;
            label = c.getRoot().getContext().getString(R.string.applyFax);
        } else {
            c.tvFourth.setBackgroundResource(R.drawable.bg_apply_type_instant);
            textView = c.tvFourth;
            label = c.getRoot().getContext().getString(R.string.applyInstant);
        }
        textView.setText(label);
        TextView textV = c.tvFifth;
        textV.setOnClickListener(app.callback.ClickHandler.thirdClick);
        textV.setText(announce.getCmpNm());
        // Stays 0 if the system display metrics cannot be read.
        int width = 0;
        try {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            if (displayMetrics != null) {
                width = displayMetrics.widthPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Before the first layout pass getWidth() returns 0, so the badge width is subtracted only
        // once the badge has been measured.
        int width2 = width - c.tvFourth.getWidth();
        Context context = c.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        // 50dp converted to pixels
        float margin = 0.0f;
        try {
            // The float cast happens before the division, so fractional densities are kept: at
            // densityDpi 480 this gives 480 / 160 * 50 = 150 px.
            margin = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 50;
        } catch (Exception ignored) {
        }
        // The company name gets the screen width minus the badge width minus the margin, e.g. 1080
        // - 200 - 150 = 730 px.
        int widthValue = width2 - (int) margin;
        textV.setWidth(widthValue);
        try {
            String expT = announce.getExpT();
            // A null expiry string leaves date null, and the check below then points the countdown
            // at the current time.
            Date date = expT == null ? null : this.dateFormat.parse(expT);
            if (date == null) {
                date = new Date();
            }

            Job job = expiryJobs[i];

            // Rebinding a position replaces its slot, and the old job is cancelled before its
            // reference is dropped.
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }

            // CountdownCoroutine receives the binding and position so it can update this row; the
            // job it returns is stored so the next bind of position i can cancel it.
            expiryJobs[i] = new CountdownCoroutine(date, c, i, this).start(lifecycleOwner);
        } catch (Exception e) {
            // The old job is still cancelled here, but its slot is not cleared.
            Job job = expiryJobs[i];

            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            Logger2.instance.logException(e);
        }
    }

    @Override
    public int getItemCount() { return announceList.size() <= 3 ? announceList.size() : 3; }

    /**
     * Holds the data binding of one inflated row, so onBindViewHolder can reach its views without
     * lookups.
     */
    public final class AnnounceViewHolder extends RecyclerView.ViewHolder {
        public final ItemBaseBinding binding;

        public AnnounceViewHolder(ItemBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(AnnounceAdapter.this, "this$0");
            this.binding = binding;
        }
    }
}
