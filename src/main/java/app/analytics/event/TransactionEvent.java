/*
 * Builds a transaction event for Gson. The constructor parses one product from JSON, wraps it in a
 * single "trackTransaction" item with the given ID, and adds that item as the only entry of the
 * events list. Currency is fixed to KRW.
 */
package app.analytics.event;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TransactionEvent extends BaseEvent {

    @SerializedName("events")
    private ArrayList<TransactionItem> events = new ArrayList<>();

    public TransactionEvent(String gaid, String id, String productJson) {
        super(gaid);
        TransactionItem transactionItem = new TransactionItem();
        transactionItem.setEvent("trackTransaction");
        transactionItem.setId(id);
        TransactionItem.TransactionProduct product;
        Gson gson = new Gson();
        // Gson fills id, price and quantity from JSON keys of the same names, and absent keys keep
        // the defaults null, 0.0 and 0.
        product = gson.fromJson(productJson, TransactionItem.TransactionProduct.class);
        transactionItem.getProducts().add(product);
        events.add(transactionItem);
    }

    public static final class TransactionItem extends EventItem {
        @SerializedName("id")
        private String id;

        @SerializedName("product")
        private ArrayList<TransactionProduct> products = new ArrayList<>();

        @SerializedName("currency")
        private String currency = "KRW";

        public final ArrayList<TransactionProduct> getProducts() {
            return this.products;
        }

        public final void setId(String id) {
            this.id = id;
        }

        /**
         * There are no setters here, so these fields get their values only when Gson parses the
         * product JSON in the constructor.
         */
        public static final class TransactionProduct {

            @SerializedName("id")
            private String id;

            @SerializedName("price")
            private double price;

            @SerializedName("quantity")
            private int quantity;
        }
    }
}
