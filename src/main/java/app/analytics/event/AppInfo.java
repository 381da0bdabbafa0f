/*
 * Fixed app ID, country and language values that Gson serializes under the short keys "an", "cn"
 * and "ln".
 */
package app.analytics.event;

import com.google.gson.annotations.SerializedName;

public final class AppInfo {
	@SerializedName("an")
	private final String appId = "YOUR_APP_ID";

	@SerializedName("cn")
	private final String country = "kr";

	@SerializedName("ln")
	private final String language = "ko";
}
