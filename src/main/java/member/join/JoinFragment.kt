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
import app.bridge.BridgeClickListener
import app.login.callbacks.LoginButtonClickListener
import app.login.callbacks.LoginClickListener

/**
 * 신규가입
 */
class JoinFragment: Fragment() {
    companion object JoinFragmentCompanion
    /**
     * Set in onCreateView. The tab methods throw if they are called before it.
     */
    lateinit var mViewDataBinding: ScrollContentBaseBinding
    var loginActivity: LoginAct? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_join, container, false, null)
        // Throws if the host activity is not a LoginAct. The click listeners reach the activity
        // through this field.
        loginActivity = requireActivity() as LoginAct
        return mViewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewDataBinding.iconImage.setOnClickListener(LoginBackListener(this, 0))
        val arguments = this.arguments
        // Only a null arguments bundle gives these defaults. With a bundle present, a missing key
        // reads as false, which hides the tab bar.
        val isTab = arguments?.getBoolean("isTab") ?: true
        val isCompany = arguments?.getBoolean("isCompany") ?: false
        mViewDataBinding.titleInclude.mainTabLayout.visibility = if (isTab) View.VISIBLE else View.GONE

        if (isCompany) showCompanyTab() else showPersonalTab()

        mViewDataBinding.titleInclude.userTabLayout.setOnClickListener(ClickListenerDispatcher(this, 2))
        mViewDataBinding.titleInclude.companyTabLayout.setOnClickListener(LoginActionListener(this, 0))
        mViewDataBinding.progressInclude.btnRegJoin.setOnClickListener(JoinClickListener(this, 0))
        mViewDataBinding.progressInclude.btnRegFacebook.setOnClickListener(LoginButtonClickListener)
        mViewDataBinding.progressInclude.btnRegGoogle.setOnClickListener(BridgeClickListener)
        mViewDataBinding.progressInclude.btnRegKakao.setOnClickListener(LoginHelpListener)
        mViewDataBinding.progressInclude.btnRegNaver.setOnClickListener(LoginBackListener(this, 1))
        mViewDataBinding.progressInclude.btnRegApple.setOnClickListener(LoginClickListener)
        mViewDataBinding.footerInclude.completeFrame.setOnClickListener(LoginActionListener(this, 1))
        // Type 1 takes the non-registration branch and opens the popup URL.
        mViewDataBinding.footerInclude.searchPumFrame.setOnClickListener(JoinClickListener(this, 1))
    }

    /**
     * The indicator uses INVISIBLE so the tab keeps its width. The content uses GONE, so only one
     * content section takes space.
     */
    fun showCompanyTab() {
        mViewDataBinding.titleInclude.userTabText.isSelected = false
        mViewDataBinding.titleInclude.userTabIndicator.visibility = View.INVISIBLE
        mViewDataBinding.titleInclude.companyTabText.isSelected = true
        mViewDataBinding.titleInclude.companyTabIndicator.visibility = View.VISIBLE
        mViewDataBinding.footerInclude.rootLayout2.visibility = View.VISIBLE
        mViewDataBinding.progressInclude.rootLayout.visibility = View.GONE
    }

    fun showPersonalTab() {
        mViewDataBinding.titleInclude.userTabText.isSelected = true
        mViewDataBinding.titleInclude.userTabIndicator.visibility = View.VISIBLE
        mViewDataBinding.titleInclude.companyTabText.isSelected = false
        mViewDataBinding.titleInclude.companyTabIndicator.visibility = View.INVISIBLE
        mViewDataBinding.footerInclude.rootLayout2.visibility = View.GONE
        mViewDataBinding.progressInclude.rootLayout.visibility = View.VISIBLE
    }
}
