/*
 * Gson fills this holder from JSON with rc, msg and a calendar item list.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class CalendarInfo(
    @SerializedName("rc") var rc: String? = "",
    @SerializedName("msg") var msg: String? = "",
    @SerializedName("items") var items: MutableList<CalendarItem>? = mutableListOf()
)
