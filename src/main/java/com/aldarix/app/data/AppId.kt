/*
 * Maps a Gson response that carries a result code, a message and an item list.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class AppId(
    @SerializedName("rc")
    var rc:String = "",
    @SerializedName("msg")
    var msg:String = "",
    @SerializedName("items")
    var items: List<AppIdGson>

)
