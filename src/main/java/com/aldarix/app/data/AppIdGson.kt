/*
 * Gson maps the JSON field "ts_no" into this holder, and it defaults to an empty string when
 * absent.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class AppIdGson(
    @SerializedName("ts_no")
    var ts_no : String = "")
