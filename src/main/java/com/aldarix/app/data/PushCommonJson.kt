/*
 * A JSON reply with three strings, result, code and key, read by Gson; each is empty when its key
 * is missing.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class PushCommonJson (
	@SerializedName("result") var result: String = "",
	@SerializedName("code") var code: String = "",
	@SerializedName("key") var key: String = ""
)
