package model

import com.google.gson.annotations.SerializedName

/** A row of the notification settings list: 0 category, 1 header, otherwise a push type switch. */
data class NotificationItem(
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("code")
    var code: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("flag")
    var flag: String = "",
    @SerializedName("isChecked")
    var isChecked: Boolean = false
)
