package app.menu

import androidx.lifecycle.Observer

/** Reloads the my-menu profile image whenever the view model reports a profile change. */
class ProfileImageObserver(private val view: MyMenuView) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        view.updateProfileImage()
    }
}
