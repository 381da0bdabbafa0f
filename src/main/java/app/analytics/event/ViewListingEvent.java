/*
 * Builds a "viewListing" event whose single item holds the products parsed from a JSON array of
 * strings; for example, ["a","b"] becomes a two-element array serialized under "product".
 */
package app.analytics.event;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ViewListingEvent extends BaseEvent {

    @SerializedName("events")
    private ArrayList<ViewListingItem> events = new ArrayList<>();

    public ViewListingEvent(String gaid, String productsJson) {
        super(gaid);
        ViewListingItem viewListingItem = new ViewListingItem();
        viewListingItem.setEvent("viewListing");
        Gson gson = new Gson();
        // A JSON object in place of an array makes fromJson throw JsonSyntaxException, so no event
        // is built.
        String[] productsArray = gson.fromJson(productsJson, String[].class);
        viewListingItem.setProduct(productsArray);
        events.add(viewListingItem);
    }

    public static final class ViewListingItem extends EventItem {
        @SerializedName("product")
        private String[] product;

        public final void setProduct(String[] product) {
            this.product = product;
        }
    }
}
