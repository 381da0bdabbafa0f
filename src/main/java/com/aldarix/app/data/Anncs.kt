/*
 * Gson-mapped data record of four nullable strings and a Sprt. Every field defaults to null except
 * sprt, which starts as a new Sprt().
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class Anncs(
    @SerializedName("cmpNm"   ) var cmpNm   : String? = null,
    @SerializedName("title"   ) var title   : String? = null,
    @SerializedName("url"     ) var url     : String? = null,
    @SerializedName("sprt"    ) var sprt    : Sprt?   = Sprt(),
    @SerializedName("expT"    ) var expT    : String? = null
)
