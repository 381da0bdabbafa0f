/*
 * Builds a "viewProduct" event with one item whose product field holds the given string unchanged,
 * unlike the listing and transaction events, which parse JSON.
 */
package app.analytics.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ViewProductEvent extends BaseEvent {

    @SerializedName("events")
    private ArrayList<ViewProductItem> events = new ArrayList<>();

    /**
     * The events list of each instance holds exactly one item, which is added here.
     */
    public ViewProductEvent(String gaid, String product) {
        super(gaid);
        ViewProductItem viewProductItem = new ViewProductItem();
        viewProductItem.setEvent("viewProduct");
        viewProductItem.setProduct(product);
        events.add(viewProductItem);
    }

    public static final class ViewProductItem extends EventItem {
        @SerializedName("product")
        private String product;

        public final void setProduct(String product) {
            this.product = product;
        }
    }
}
