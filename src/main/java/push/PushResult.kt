package push

import com.google.gson.annotations.SerializedName
import model.NotificationItem

/** Push settings answer: result of a change, and the list of push types grouped by category. */
data class PushResult(
    @SerializedName("resultCode")
    var resultCode: String = "",
    @SerializedName("rc")
    var rc: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("flag")
    var flag: String = "",
    @SerializedName("items")
    var items: ArrayList<PushCategory>? = null
)

/** One category of push types. */
data class PushCategory(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("children")
    var children: ArrayList<NotificationItem>? = null
)
