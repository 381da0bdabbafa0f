/*
 * Holds one splash entry that Gson fills from JSON keys such as "Images" and "DurationTime": its
 * images, start and end date strings, a color string and a duration.
 */
package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SplashItemData (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName(value = "Images")
    var imagesArr: ArrayList<ImageInfo>,
    @SerializedName(value = "StartDate")
    var startDate: String = "",
    @SerializedName(value = "EndDate")
    var endDate: String = "",
    @SerializedName(value = "ColorCode")
    var colorCode: String = "#ffffff",
    @SerializedName(value = "DurationTime")
    var durationTime: Int = 2
)
