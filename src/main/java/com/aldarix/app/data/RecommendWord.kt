/*
 * Pairs a keyword with its float score; Gson reads them from the capitalized Keyword and
 * OrderScore keys.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RecommendWord(
	@SerializedName(value = "Keyword") val keyword: String,
	@SerializedName(value = "OrderScore") val score: Float
)
