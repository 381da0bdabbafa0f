/*
 * Holds one mutable record that Gson binds by key; the four annotated fields take their listed
 * JSON names, while the others keep their Kotlin names and start from defaults such as header -1,
 * empty strings and false flags.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-argument constructor also exists.
 */
data class DetailSearchItem (
    @SerializedName("header")
    var header: Int = -1,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("header_code")
    var header_code: String = "",
    var view_name: String? = null,
    var viewType: Int = 0,
    var group_type: String = "",
    var param:String = "",
    var oversea: Int = 0,
    var isSelect: Boolean = false,
    var isDisabled: Boolean = false,
    var key_word:String? = null
)
