/*
 * Links an idx to an icon_type string, both read by Gson and empty by default.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RightMenuIcon (
	@SerializedName(value = "idx") var idx: String = "",
	@SerializedName(value = "icon_type") var icon_type: String = ""
)
