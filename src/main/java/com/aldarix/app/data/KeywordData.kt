/*
 * Gson model of a url and name, both strings defaulting to empty.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class KeywordData(
  @SerializedName("url") var url : String = "",
  @SerializedName("name") var name : String = ""
)
