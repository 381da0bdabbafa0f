/*
 * A map pin with coordinates and a title that Gson parses from JSON and that can travel in a
 * Bundle as a Parcelable. writeToParcel and createFromParcel must keep the same field order: lat,
 * lng, then pinTitle.
 */
package com.aldarix.app.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapData(
        @SerializedName("lat")
        var lat: Double = 0.0,

        @SerializedName("lng")
        var lng: Double = 0.0,

        @SerializedName("pintitle")
        var pinTitle: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, which: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeString(pinTitle)
    }

    class Creator : Parcelable.Creator<MapData> {
        /**
         * The non-null assertion holds because writeToParcel always writes a non-null title.
         */
        override fun createFromParcel(parcel: Parcel): MapData =
                MapData(parcel.readDouble(), parcel.readDouble(), parcel.readString()!!)

        override fun newArray(size: Int): Array<MapData?> = arrayOfNulls<MapData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapData> = Creator()
    }
}
