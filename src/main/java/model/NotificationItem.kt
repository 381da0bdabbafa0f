package model

import com.google.gson.annotations.SerializedName

/**
 * One row of the notification settings list (PushList children): type 2 a push type with its
 * switch; SettingNotificationAct adds type 0 category and type 1 header rows.
 */
class NotificationItem {
    @SerializedName("type")
    var type: Int = 2
    @SerializedName("code")
    var code: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("flag")
    var flag: String = ""
    @SerializedName("isChecked")
    var isChecked: Boolean = false
}
