package app.config

import app.link.AppState

/** Right-menu settings. */
object MenuConfig {
    /** The menu shown when the selected one is not meant for the member: the first menu of the loaded list. */
    @JvmStatic
    val DEFAULT_MENU_CODE: String
        get() = AppState.rightMenuItems.firstOrNull()?.idx ?: ""
}
