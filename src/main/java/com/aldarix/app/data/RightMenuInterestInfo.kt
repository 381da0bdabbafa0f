/*
 * Gson response wrapper with a result code, an optional message and a nullable items list of
 * RightMenuInterest entries.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class RightMenuInterestInfo(
    @SerializedName("rc")       var rc      : String = "",
    @SerializedName("msg")      var msg      : String? = "",
    @SerializedName("items")     var items     : List<RightMenuInterest>? = null,
)
