/*
 * Builds a menu screen that holds a web view and is driven by a `MyMenuViewModel`. On construction
 * it inflates its layout into itself through data binding, binds the view model and scales the
 * inflated views. It then configures the web view, asks the view model to load the menu and
 * registers a `ProfileImageObserver` on `profileChanged`, with the activity as lifecycle owner.
 * Any exception during this setup is logged instead of thrown.
 */
package app.menu

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.background.DispatchRunnable
import app.base.BaseAct
import app.databinding.WebViewLayoutBinding2
import app.link.AppState
import app.link.LoginStore
import app.log.Logger2
import app.log.ScreenScaler
import app.mymenu.MyMenuViewModel
import com.aldarix.app.R

class MyMenuView(act: BaseAct, viewModel: MyMenuViewModel) : RelativeLayout(act.applicationContext) {
    lateinit var mViewDataBinding: WebViewLayoutBinding2
    var act: BaseAct = act
    var viewModel: MyMenuViewModel = viewModel
    init {
        try {
            val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing `attachToRoot` as true makes the inflated layout a child of this view. If
            // the layout's binding is not a `WebViewLayoutBinding2`, the cast throws and the catch
            // below logs it.
            mViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.layout_my_menu, this, true, null) as WebViewLayoutBinding2
            mViewDataBinding.setViewModel(viewModel)
            // Scaling runs after inflation so that it reaches the whole inflated hierarchy.
            ScreenScaler.adjustGroup(act, mViewDataBinding.root as ViewGroup)
            // Must follow the binding assignment, because `setupWebView` reads
            // `mViewDataBinding.webView`.
            setupWebView()
            viewModel.profileChanged.observe(act, ProfileImageObserver(this))
        } catch (e: Exception){
            Logger2.instance.logException(e)
        }

    }
    fun updateProfileImage() {
        try {
            // When the user is not logged in, nothing is touched and the previous photo stays.
            if (LoginStore.loginInfo.isLogin) {
                val appState = AppState.store
                val myMenuItem = appState.getMyMenuItem()
                if (myMenuItem.photo != "") viewModel.photo.set(
                    myMenuItem.photo
                )
                else viewModel.photo.set("")
                // `ObservableField.set` skips notification when the value is unchanged, so this
                // forces bound views to refresh anyway.
                viewModel.photo.notifyChange()
            }
        } catch (e: Exception){
            Logger2.instance.logException(e)
        }
    }

    fun setupWebView() {
        mViewDataBinding.webView.setupWebView(act)
        mViewDataBinding.webView.setBackgroundColor(Color.WHITE)
        val webSetting = mViewDataBinding.webView.settings
        webSetting.setSupportZoom(true)
        webSetting.displayZoomControls = false

        viewModel.loadMyMenu(act, true)
    }

    fun hideLoading() {
        // Same call as at the end of `setupWebView`, but with false as the flag.
        viewModel.loadMyMenu(act, false)
    }

    fun loadUrlDelayed(url: String) {
        // Posts to the web view's queue and runs after 1500 ms, passing this view, the url and 8
        // through unchanged.
        mViewDataBinding.webView.postDelayed(DispatchRunnable(this, url, 8), 1500)
    }

    companion object{
        const val INITIAL_STATE = 0
    }
}
