/*
 * A Gson-read contact record with cname, charger, code and phone, each an empty string when its
 * key is missing.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RepManager (
	@SerializedName("cname") var cname: String = "",
	@SerializedName("charger") var charger: String = "",
	@SerializedName("code") var code: String = "",
	@SerializedName("phone") var phone: String = ""
)
