package analytics

import com.google.gson.annotations.SerializedName

/** A GA custom dimension sent by the server in "gaCustom": its index key and value. */
data class CustomDimension(
    @SerializedName("key")
    var key: String = "",
    @SerializedName("value")
    var value: String = ""
)
