/*
 * Builds the sign-up screen from a data-bound layout and wires its tabs and buttons to click
 * listeners. onCreateView inflates the binding and stores the hosting activity, so both must be
 * set before onViewCreated or any listener uses them. The fragment arguments decide whether the
 * tab strip shows and which tab starts selected. showCompanyTab and showPersonalTab set the same
 * six view states in opposite ways, so only one of the two content areas is visible at a time.
 */
package member.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.aldarix.app.R
import com.aldarix.app.view.login.LoginAct

import app.databinding.ScrollContentBaseBinding
import app.callback.ClickListenerDispatcher
import app.login.callbacks.LoginDefaultClickListener
import app.login.callbacks.LoginButtonClickListener
import app.login.callbacks.LoginClickListener

/**
 * 신규가입
 */
class JoinFragment: Fragment() {
    companion object JoinFragmentCompanion
    /**
     * Reading this before onCreateView runs throws UninitializedPropertyAccessException.
     */
    lateinit var mViewDataBinding: ScrollContentBaseBinding
    var loginActivity: LoginAct? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_join, container, false, null)
        // The cast throws ClassCastException when the fragment sits in any other activity;
        // JoinClickListener reads this reference.
        loginActivity = requireActivity() as LoginAct
        return mViewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewDataBinding.ivMainIcon.setOnClickListener(LoginBackListener(this, 0))
        val arguments = this.arguments
        // With no arguments, the tabs show and the personal tab is chosen. When a bundle exists
        // but lacks a key, getBoolean returns false, so a bundle without "isTab" hides the tab
        // strip.
        val isTab = arguments?.getBoolean("isTab") ?: true
        val isCompany = arguments?.getBoolean("isCompany") ?: false
        mViewDataBinding.layoutTop.mainTabLayout.visibility = if (isTab) View.VISIBLE else View.GONE

        if (isCompany) showCompanyTab() else showPersonalTab()

        mViewDataBinding.layoutTop.userTabLayout.setOnClickListener(ClickListenerDispatcher(this, 2))
        mViewDataBinding.layoutTop.companyTabLayout.setOnClickListener(LoginActionListener(this, 0))
        mViewDataBinding.viewTransparent.btnRegUser.setOnClickListener(JoinClickListener(this, 0))
        mViewDataBinding.viewTransparent.btnRegFacebook.setOnClickListener(LoginButtonClickListener.second)
        mViewDataBinding.viewTransparent.btnRegGoogle.setOnClickListener(LoginDefaultClickListener.instance)
        mViewDataBinding.viewTransparent.btnRegKakao.setOnClickListener(LoginHelpListener.INSTANCE)
        mViewDataBinding.viewTransparent.btnRegNaver.setOnClickListener(LoginBackListener(this, 1))
        mViewDataBinding.viewTransparent.btnRegApple.setOnClickListener(LoginClickListener.second)
        mViewDataBinding.layoutEtcEtc.completeFrame.setOnClickListener(LoginActionListener(this, 1))
        mViewDataBinding.layoutEtcEtc.searchPumFrame.setOnClickListener(JoinClickListener(this, 1))
    }

    /**
     * Indicators use INVISIBLE, so they keep their space. The content areas use GONE, so the
     * hidden one takes no space.
     */
    fun showCompanyTab() {
        mViewDataBinding.layoutTop.userTabText.isSelected = false
        mViewDataBinding.layoutTop.userTabIndicator.visibility = View.INVISIBLE
        mViewDataBinding.layoutTop.companyTabText.isSelected = true
        mViewDataBinding.layoutTop.companyTabIndicator.visibility = View.VISIBLE
        mViewDataBinding.layoutEtcEtc.rootLayout2.visibility = View.VISIBLE
        mViewDataBinding.viewTransparent.rootLayout.visibility = View.GONE
    }

    fun showPersonalTab() {
        mViewDataBinding.layoutTop.userTabText.isSelected = true
        mViewDataBinding.layoutTop.userTabIndicator.visibility = View.VISIBLE
        mViewDataBinding.layoutTop.companyTabText.isSelected = false
        mViewDataBinding.layoutTop.companyTabIndicator.visibility = View.INVISIBLE
        mViewDataBinding.layoutEtcEtc.rootLayout2.visibility = View.GONE
        mViewDataBinding.viewTransparent.rootLayout.visibility = View.VISIBLE
    }
}
