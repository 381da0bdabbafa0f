/*
 * Shows an event banner in a full-screen dialog fragment. readArguments takes the BannerLink from
 * the "event_info" argument. onViewBound loads the banner image and wires the title, subtitle and
 * image to click listeners that are given this dialog, and onResume stretches the window to match
 * its parent. The optional EventListener hears of banner clicks and, from onDestroyView, of the
 * dialog closing.
 */
package app.ui.click3

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.base.BaseDialogFragment
import app.databinding.BaseItemBinding
import app.callback.ViewClickListener as ShareClickListener
import com.aldarix.app.R
import com.aldarix.app.data.BannerLink
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class EventBannerDialog : BaseDialogFragment() {
    interface EventListener {
        fun onBannerClick(event: String?, url: String?)

        fun onNavigate(url: String?)

        fun onShare(url: String?)

        fun onDismiss()
    }

    var listener: EventListener? = null
    var bannerLink: BannerLink? = null

    public override fun onResume() {
        super.onResume()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            var layoutParams: WindowManager.LayoutParams? = null
            if (window != null) {
                layoutParams = window.getAttributes()
            }
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (layoutParams != null) {
                // Gravity 17 is Gravity.CENTER, which is CENTER_VERTICAL 16 combined with
                // CENTER_HORIZONTAL 1.
                layoutParams.gravity = 17
            }
            val window2 = dialog.window
            if (window2 != null) {
                window2.setAttributes(layoutParams as WindowManager.LayoutParams)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_event
    }

    override fun readArguments() {
        val arguments = getArguments()
        if (arguments != null) {
            bannerLink = arguments.getParcelable<BannerLink>("event_info")
        }
    }

    override fun onViewBound(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        val itemBinding: BaseItemBinding
        itemBinding = binding as BaseItemBinding
        val event = this.bannerLink
        // An empty image link skips loading. NO_STORE keeps the bitmap out of Picasso's memory
        // cache, so a later showing does not reuse it from memory.
        if (event != null && event.imgLink.length > 0) {
            val request = Picasso.get().load(event.imgLink)
            request.memoryPolicy(MemoryPolicy.NO_STORE)
            request.into(itemBinding.icon, null)
        }


        itemBinding.titleView.setOnClickListener(ClickDispatcher(this, 0))
        itemBinding.subtitleView.setOnClickListener(ShareClickListener(this, 2))
        // Tapping the image passes the banner's idx and url to onBannerClick and then dismisses
        // the dialog.
        itemBinding.icon.setOnClickListener(ViewClickListener(this, 0))
    }

    public override fun onDestroyView() {
        // Runs whenever the view is torn down, so the listener hears of the close after a
        // click-driven dismiss as well as after other teardowns.
        if (listener != null) listener!!.onDismiss()
        super.onDestroyView()
    }

    companion object
}
