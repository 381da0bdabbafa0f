/*
 * Gson model that maps the JSON fields ratio and ImageURL to strings, both defaulting to empty.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class ImageInfo (
    @SerializedName("ratio") var ratio: String = "",
    @SerializedName("ImageURL") var imageUrl: String = ""
)
