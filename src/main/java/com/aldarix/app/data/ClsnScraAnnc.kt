/*
 * Gson fills the anncs list, which starts empty, and mvMrBtnLnk, which stays null when absent.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

data class ClsnScraAnnc (

    @SerializedName("anncs")
    var anncs: ArrayList<Anncs> = ArrayList(),

    @SerializedName("mvMrBtnLnk")
    var mvMrBtnLnk: String? = null

)
