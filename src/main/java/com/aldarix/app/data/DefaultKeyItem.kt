/*
 * Gson model of one key/value entry, with its type name read from data_type.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class DefaultKeyItem (
        @SerializedName("key") var key: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("data_type") var dataType: String = ""
)
