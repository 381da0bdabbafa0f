/*
 * One View.OnClickListener class serves five adapters: the kind passed to the constructor decides
 * how first and second are cast and which adapter callback receives the click. Kind 0 forwards an
 * item's apply URL, kinds 1 to 3 forward the clicked item or keyword, and every other kind
 * forwards a menu item's URL and name.
 */
package app.announce.ui;

import android.view.View;

import com.aldarix.app.data.Anncs;
import com.aldarix.app.data.AutoCompleteWordData;
import com.aldarix.app.data.RecommendWord;
import com.aldarix.app.data.RightMenuItem;
import com.aldarix.app.data.Sprt;

import app.dropmenu.DropMenuAdapter;
import app.search.adapter.AutoCompleteAdapter;
import app.search.adapter.RecommendWordAdapter;
import app.search.adapter.SearchTagAdapter;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which item/target pair is handled
public final class ClickHandler implements View.OnClickListener {
    /**
     * Set at construction; a kind that does not match the real types of first and second makes
     * onClick throw ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Arrow cases do not fall through, so each click runs exactly one branch.
            case 0 -> {
                Anncs anncs = (Anncs) first;
                AnnounceAdapter adapter = (AnnounceAdapter) second;
                // These checks throw if either stored value is null, before any callback runs.
                Intrinsics.checkNotNullParameter(anncs, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Sprt sprt = anncs.getSprt();
                // A missing Sprt or a null URL means the click is dropped rather than sent on.
                String url = sprt != null ? sprt.getUrl() : null;
                if (url != null) {
                    adapter.onApplyClick.invoke(url);
                }
            }
            case 1 -> {
                AutoCompleteAdapter adapter = (AutoCompleteAdapter) first;
                AutoCompleteWordData item = (AutoCompleteWordData) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.keywordClickListener.invoke(item);
            }
            case 2 -> {
                SearchTagAdapter adapter = (SearchTagAdapter) first;
                String keyword = (String) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(keyword, "$keyword");
                adapter.tagClickListener.invoke(keyword);
            }
            case 3 -> {
                RecommendWordAdapter adapter = (RecommendWordAdapter) first;
                RecommendWord word = (RecommendWord) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(word, "$item");
                adapter.itemClickListener.invoke(word);
            }
            // Any kind other than 0 to 3 lands here.
            default -> {
                RightMenuItem menuItem = (RightMenuItem) first;
                DropMenuAdapter adapter = (DropMenuAdapter) second;
                Intrinsics.checkNotNullParameter(menuItem, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                String url = menuItem.getUrl();
                // The URL and name go to the callback exactly as the menu item returns them.
                adapter.menuClickListener.invoke(url, menuItem.getName());
            }
        }
    }

    /**
     * Values are stored as passed. For kinds 1 to 3 the adapter is the first argument; otherwise
     * the item is.
     */
    public ClickHandler(Object item, Object obj, int i) { kind = i; first = item; second = obj; }
}
