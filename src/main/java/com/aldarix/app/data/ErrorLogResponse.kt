/*
 * Gson model that maps the JSON fields ResultCode and key to strings, both defaulting to empty.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class ErrorLogResponse(
    @SerializedName("ResultCode")
    var resultCode: String = "",

    @SerializedName("key")
    var key: String = ""
)
