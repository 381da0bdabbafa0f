/*
 * Gson model for a product group: a title, an is_normal flag string and a list of
 * PayProductDataInfo entries.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * product_items defaults to an empty mutable list rather than null.
 */
data class PayProductData(
    @SerializedName("product_title")
    var product_title: String = "",
    @SerializedName("is_normal")
    var is_normal: String = "",
    @SerializedName("product_items")
    var product_items: ArrayList<PayProductDataInfo> = arrayListOf()
)
