/*
 * Gson model of a response holding a bottom-sheet payload under btmSht and an rc string.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class DeadlineAlarmData (
    @SerializedName("btmSht")
    var bottomSheet: BtmSht? = BtmSht(),

    @SerializedName("rc")
    var rc: String = ""
)
