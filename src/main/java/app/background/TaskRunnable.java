/*
 * Runnable that, for kinds 2 and 3, fills a LoginHistoryView with one inflated, data-bound item
 * per LoginHistoryInfo in a list; other kinds do nothing. first is the list and second is the
 * view, whose listener and listenerAttached flag are copied into each binding. third holds the
 * layout params passed with every addView. For each index, the loop picks the row panel that
 * receives the item and the right margin it gets.
 */
package app.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.aldarix.app.R;
import com.aldarix.app.view.login.LoginHistoryView;

import java.util.ArrayList;

import app.databinding.ItemStateBinding;

import app.loginhistory.LoginHistoryInfo;
import app.search.callback.SearchCallback;


import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {

        switch (kind) {
            // Kinds 2 and 3 build one login-history item per list entry. Kind 2 puts them all in the
            // top row; kind 3 splits them across the view's top and bottom rows.
            case 2:
            case 3: {
                ArrayList loginHistoryList = (ArrayList) this.first;
                LoginHistoryView historyView = (LoginHistoryView) this.second;
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) this.third;
                Intrinsics.checkNotNullParameter(loginHistoryList, "$loginHistoryList");
                Intrinsics.checkNotNullParameter(historyView, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                // An empty list skips the loop and leaves both rows untouched.
                int size = loginHistoryList.size();
                for (int index = 0; index < size; ++index) {
                    // The item is inflated with no parent, so its own root layout params are not
                    // kept, and the params passed to addView take their place. A null binding
                    // skips the entry.
                    ItemStateBinding binding = (ItemStateBinding) DataBindingUtil.bind(LayoutInflater.from(historyView.getContext())
                            .inflate(R.layout.item_login_history, null));
                    if (binding != null) {
                        binding.setItemState((LoginHistoryInfo) loginHistoryList.get(index));
                        binding.setSelected(historyView.listenerAttached);
                        SearchCallback listener = historyView.listener;
                        if (listener != null) {
                            binding.setItemData(listener);
                        }
                        // The margin stays 0 if the density lookup throws, so that item then gets
                        // no gap. Example for kind 3 with 5 items: 0 and 1 go to panelFirst (0
                        // with the gap), and 2 to 4 go to panelSecond (4 without it). For kind 2
                        // with 3 items, all land in panelFirst and only index 2 has no gap.
                        float margin = 0.0F;
                        ViewGroup group;
                        // The first two items go to the top row, the rest to the bottom row.
                        if (index < 2 || kind == 2) {
                            // The top row's last item (index 1, or the list's last for kind 2)
                            // gets no right margin; the others get the 22dp gap.
                            if (index == (kind == 2 ? size - 1 : 1)) {
                                params.setMargins(0, 0, 0, 0);
                            } else {
                                Context context = historyView.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                try {
                                    // 22dp in pixels
                                    margin = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 22;
                                }
                                catch (Exception exception) {
                                }
                                // Density scaling uses float division: at 480 dpi, 480/160*22 = 66
                                // px; at 420 dpi, 2.625*22 = 57.75, which the int cast truncates
                                // to 57.
                                params.setMargins(0, 0, (int) margin, 0);
                            }
                            group = historyView.binding.panelFirst;
                        } else {
                            // The check uses the full list size, so the bottom row's final item is
                            // the list's last.
                            if (index == loginHistoryList.size() - 1) {
                                params.setMargins(0, 0, 0, 0);
                            } else {
                                Context context = historyView.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                try {
                                    // 22dp in pixels
                                    margin = (float) context.getResources().getDisplayMetrics().densityDpi / 160 * 22;
                                }
                                catch (Exception exception) {
                                }
                                params.setMargins(0, 0, (int) margin, 0);
                            }
                            group = historyView.binding.panelSecond;
                        }
                        // The margins are set just before each add, so this item goes in with the
                        // margin chosen above.
                        group.addView(binding.getRoot(), params);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
