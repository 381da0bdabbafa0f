/*
 * Converts a finished purchase's data string into an InAppPurchase summary and passes it to a
 * caller's callback. Both public entry points wrap the string in a Purchase and pass it to
 * querySku. That method opens a billing client and asks for SKU details for the product id. The
 * first SKU found becomes a single-item purchase priced from its micro-amount. The callback is not
 * called when the id is empty, a feature is unsupported or no SKU matches.
 */
package com.kakao.ad.billing

import android.content.Context
import android.content.Intent
import com.kakao.ad.common.json.InAppPurchase
import com.kakao.ad.common.json.Product
import com.kakao.ad.log.Logger2
import com.kakao.ad.tracker.AdTracker
import java.util.Currency

object InAppPurchaseHandler {

    private fun SkuDetails.toPurchase(): InAppPurchase {
        return InAppPurchase().apply {
            total_quantity = 1
            // Prices arrive in micro-units, so 1990000 becomes 1.99.
            total_price = priceAmountMicros.toDouble() / 1000000
            // An empty currency code is skipped and leaves currency null.
            currency = priceCurrencyCode.takeIf(String::isNotEmpty)?.toCurrency()
            products = listOf(Product().apply {
                name = title
                quantity = 1
                // The non-null assertion holds because total_price was assigned above.
                price = total_price!!
            })
        }
    }

    private fun String.toCurrency() = try {
        Currency.getInstance(this)
    } catch (e: Exception) {
        val message = "Failed to convert to the \"Currency\""
        Logger2.error(message, e)
        AdTracker.instance.trackException(RuntimeException(message, e))
        null
    }

    private fun querySku(context: Context, purchase: Purchase, callback: (InAppPurchase) -> Unit) {
        val productId = purchase.productId
        if (productId.isEmpty()) {
            Logger2.error("Sku ID is empty :: $purchase")
            return
        }

        // Looks the product up as an in-app item first, then as a subscription.
        InAppBillingClient.connect(context) { client ->
            val isInAppSupported = client.isFeatureSupported("inapp")
            if (!isInAppSupported) {
                Logger2.info("In-app billing is not supported")
                return@connect
            }

            // Returning here keeps the subscription lookup from running once an in-app SKU
            // matched.
            client.querySkuDetails("inapp", productId)?.let { sku ->
                return@connect callback.invoke(sku.toPurchase())
            }

            val isSubscriptionSupported = client.isFeatureSupported("subs")
            if (!isSubscriptionSupported) {
                Logger2.info("Subscription is not supported")
                return@connect
            }

            client.querySkuDetails("subs", productId)?.let { sku -> callback.invoke(sku.toPurchase()) }
        }
    }

    fun handleResult(context: Context, resultData: Intent, callback: (InAppPurchase) -> Unit) {
        // The purchase JSON is read from the result Intent's extra under this key.
        val purchaseData = resultData.getStringExtra("INAPP_PURCHASE_DATA")
        if (purchaseData.isNullOrEmpty()) {
            Logger2.error("Purchase data is empty")
            return
        }
        querySku(context, Purchase(purchaseData), callback)
    }

    /**
     * Takes the same path as handleResult, but for purchase data that is already a string.
     */
    fun handlePurchaseData(context: Context, purchaseData: String, callback: (InAppPurchase) -> Unit) {
        querySku(context, Purchase(purchaseData), callback)
    }
}
