/*
 * Wraps a purchase's JSON text, parsing it once in the constructor and reading fields from the
 * parsed object on demand. Identity is the raw text, so toString, equals and hashCode all use it.
 */
package com.kakao.ad.billing;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class Purchase {
    private final String rawJson;

    private final JSONObject json;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Purchase. Json: ");
        sb.append(this.rawJson);
        return sb.toString();
    }

    public final String getProductId() {
        // optString gives an empty string when "productId" is absent, including when the JSON
        // failed to parse.
        final String optString = this.json.optString("productId");
        Intrinsics.checkNotNullExpressionValue(optString, "json.optString(\"productId\")");
        return optString;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Purchase) {
                final Purchase purchase = (Purchase)o;
                // Equality compares the exact text, so the same data with different key order or
                // spacing is not equal.
                if (Intrinsics.areEqual(this.rawJson, purchase.rawJson)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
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

    public Purchase(final String rawJson) {
        Intrinsics.checkNotNullParameter(rawJson, "jsonData");
        this.rawJson = rawJson;
        JSONObject json;
        // Any parse failure is swallowed and an empty object is used instead. The getters then
        // return defaults rather than throwing.
        try {
            json = new JSONObject(rawJson);
        }
        catch (final Throwable t) {
            json = new JSONObject();
        }
        this.json = json;
    }
}
