/*
 * Holds a product listing's JSON text and exposes its price, currency and title through lenient
 * lookups on a JSONObject parsed once at construction. As in Purchase, equality and hashing are
 * based on the raw text only.
 */
package com.kakao.ad.billing;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetails {
    private final String rawJson;

    private final JSONObject json;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SkuDetails: ");
        sb.append(this.rawJson);
        return sb.toString();
    }

    /**
     * The price is in micro-units of the currency, so 1990000 means 1.99. It is 0 when the key is
     * missing or the JSON was unreadable.
     */
    public final long getPriceAmountMicros() {
        return this.json.optLong("price_amount_micros");
    }

    public final String getPriceCurrencyCode() {
        // Gives an empty string when the key is missing.
        final String optString = this.json.optString("price_currency_code");
        Intrinsics.checkNotNullExpressionValue(optString, "json.optString(\"price_currency_code\")");
        return optString;
    }

    public final String getTitle() {
        final String optString = this.json.optString("title");
        Intrinsics.checkNotNullExpressionValue(optString, "json.optString(\"title\")");
        return optString;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof SkuDetails) {
                final SkuDetails skuDetails = (SkuDetails)o;
                // Two instances are equal only when their JSON strings match character for
                // character.
                if (Intrinsics.areEqual(this.rawJson, skuDetails.rawJson)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the same raw string that equals compares, which keeps the two
        // consistent.
        final String rawJson = this.rawJson;
        int hashCode;
        if (rawJson != null) {
            hashCode = rawJson.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }

    public SkuDetails(final String rawJson) {
        Intrinsics.checkNotNullParameter(rawJson, "jsonData");
        this.rawJson = rawJson;
        JSONObject json;
        // Malformed input does not throw; it leaves an empty JSONObject, so every getter falls
        // back to its default.
        try {
            json = new JSONObject(rawJson);
        }
        catch (final Throwable t) {
            json = new JSONObject();
        }
        this.json = json;
        final String optString = this.json.optString("rewardToken");
        Intrinsics.checkNotNullExpressionValue(optString, "json.optString(\"rewardToken\")");
    }
}
