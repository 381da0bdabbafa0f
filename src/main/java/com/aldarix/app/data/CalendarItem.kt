/*
 * Holds one calendar entry's subject, date, addr and desc strings, each defaulting to empty.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class CalendarItem(
    @SerializedName("subject") var subject: String? = "",
    @SerializedName("date") var date: String? = "",
    @SerializedName("addr") var addr: String? = "",
    @SerializedName("desc") var desc: String? = ""
)
