/*
 * A menu grid cell parsed by Gson, holding a label, an image value and a URL.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class MyMenuGridItem(
        @SerializedName("name")
        var name: String = "",

        @SerializedName("img")
        var img: String = "",

        @SerializedName("url")
        var url: String = ""
)
