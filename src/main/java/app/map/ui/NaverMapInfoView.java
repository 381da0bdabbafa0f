package app.map.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.app.R;
import com.naver.maps.map.app.LegalNoticeActivity;
import com.naver.maps.map.app.LegendActivity;
import com.naver.maps.map.app.OpenSourceLicenseActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class NaverMapInfoView extends LinearLayout {

    public NaverMapInfoView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.navermap_info_view, this);
        setOrientation(VERTICAL);

        TextView textView = findViewById(R.id.navermap_version);
        // The version is a fixed literal inserted into the format string; it is not read from the
        // library at runtime.
        textView.setText(getContext().getString(R.string.navermap_version, "3.13.0"));

        textView = findViewById(R.id.navermap_copyright);
        // The year comes from the device clock each time the view is built.
        textView.setText(getContext().getString(R.string.navermap_copyright, Calendar.getInstance().get(Calendar.YEAR)));

        RecyclerView recyclerView = findViewById(R.id.navermap_recycler_view);
        recyclerView.setAdapter(new InfoMenuAdapter(getContext()));
    }

    public static final class InfoMenuAdapter extends RecyclerView.Adapter<InfoMenuAdapter.InfoMenuViewHolder> {
        /**
         * Order matters here: indexes 0, 1 and 2 must match the first three titles in the menu
         * string array, and tapping a title at index 3 or beyond would throw
         * IndexOutOfBoundsException.
         */
        public static final List<Class<? extends Activity>> menuActivities =
                Arrays.asList(LegendActivity.class, LegalNoticeActivity.class, OpenSourceLicenseActivity.class);

        public final Context context;
        public final String[] menuItems;
        public final LayoutInflater inflater;

        public InfoMenuAdapter(Context context) {
            this.context = context;
            this.menuItems = context.getResources().getStringArray(R.array.navermap_info_menu);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getItemCount() {
            return menuItems.length;
        }

        @Override
        public final InfoMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewGroup) {
            return new InfoMenuViewHolder(inflater.inflate(R.layout.navermap_info_menu_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(InfoMenuViewHolder holder, int position) {
            // The position is saved so that onClick can look up the activity for the row this
            // holder currently shows; rebinding a recycled holder overwrites it.
            holder.position = position;
            holder.titleView.setText(menuItems[position]);
        }

        public final class InfoMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;
            public final TextView titleView;
            public InfoMenuViewHolder(View view) {
                super(view);
                this.titleView = view.findViewById(R.id.navermap_menu_title);
                view.setOnClickListener(this);
            }

            // Opens the activity that belongs to the tapped menu entry.
            @Override
            public final void onClick(View view) {
                context.startActivity(new Intent(context, menuActivities.get(position)));
            }
        }
    }
}
