/*
 * Gson-mapped menu category holding link, icon and member-type fields, plus a nullable list of
 * child items.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, such as icon_url feeding selectIconUrl, so the
 * SerializedName strings must match the response.
 */
data class RightMenuItem(
    @SerializedName("idx") var idx : String = "",
    @SerializedName("name") var name : String = "",
    @SerializedName("url") var url : String = "",
    @SerializedName("Icon_Type") var icon_type : String = "",
    @SerializedName("Mem_Type_Code") var mem_type_code : String = "",

    @SerializedName("icon_url") var selectIconUrl : String = "",
    @SerializedName("def_icon_url") var defIconUrl : String = "",

    @SerializedName("child") var child : List<RightMenuChildItem>? = null,
)
