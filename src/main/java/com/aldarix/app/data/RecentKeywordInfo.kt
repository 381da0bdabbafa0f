/*
 * A Gson-read reply with rc and msg strings and a nullable list of keyword strings.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RecentKeywordInfo(
	@SerializedName("rc") var rc: String = "",
	@SerializedName("msg") var msg: String = "",
	@SerializedName("recentKeyword") var recentKeyword: ArrayList<String>? = null
)
