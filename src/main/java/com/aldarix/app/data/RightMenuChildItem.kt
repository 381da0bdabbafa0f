/*
 * One child entry of a menu, read by Gson, with every field a nullable string. Most default to
 * empty, but fvrt_off defaults to "0". Keys such as Icon_Type, Mem_Type_Code and Celltype_Code are
 * capitalized in JSON and mapped to lower-case property names.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RightMenuChildItem(
	@SerializedName("code") var code: String? = "",
	@SerializedName(value = "idx") var idx: String? = "",
	@SerializedName("menu_depth") var menu_depth: String? = "",
	@SerializedName("name") var name: String? = "",
	@SerializedName("url") var url: String? = "",
	@SerializedName("Icon_Type") var icon_type: String? = "",
	@SerializedName("login_stat") var login_stat: String? = "",
	@SerializedName("fvrt_stat") var fvrt_stat: String? = "",
	@SerializedName("fvrt_off") var fvrt_off: String? = "0",
	@SerializedName("Mem_Type_Code") var mem_type_code: String? = "",
	@SerializedName("Mem_Type_Code_Login") var mem_type_code_login: String? = "",
	@SerializedName("Celltype_Code") var celltype_code: String? = ""
)
