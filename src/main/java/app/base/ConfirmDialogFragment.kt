/*
 * Shows a yes/no dialog whose message travels through the fragment's arguments bundle, and
 * notifies a listener when yes is tapped. Callers chain FACTORY.create(), setMessage,
 * setConfirmListener and show(). show() stores the message under "message", readMessageArgument
 * reads it back into the fragment, and bindDialogView hands it to the data-bound layout along with
 * this fragment as the click handler.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.databinding.DialogConfirmBinding
import com.aldarix.app.R

class ConfirmDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Must be set before tvYes is tapped; Builder.show assigns it only when setConfirmListener was
     * called.
     */
    lateinit var mConfirmListener: ConfirmListener
    private var message: String = ""
        private set

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun readMessageArgument() {
        arguments?.let {
            val message = it.getString("message", "")
            // A missing or empty message closes the dialog at once, though the empty string is
            // still stored below.
            if (message.isEmpty()) {
                dismissDialog(false, false)
            }
            this@ConfirmDialogFragment.message = message
        }
    }

    override fun bindDialogView(binder: ViewDataBinding?, savedInstanceState: Bundle?) {
        (binder as DialogConfirmBinding).apply {
            text = message
            clickHandler = this@ConfirmDialogFragment
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvNo -> dismissDialog(false, false)
            R.id.tvYes -> {
                // The dialog is dismissed before the listener runs, so onConfirm sees it already
                // closing.
                dismissDialog(false, false)
                mConfirmListener.onConfirm()
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        @JvmField
        val FACTORY = Factory()
    }

    class Factory {
        fun create() = Builder()
    }

    /** Collects the message and the confirm listener, then shows a new dialog with them. */
    class Builder {
        private var message = ""
        private var listener: ConfirmListener? = null

        fun setMessage(message: String) = apply { this.message = message }

        fun setConfirmListener(listener: ConfirmListener) = apply { this.listener = listener }

        fun show(manager: FragmentManager, tag: String?) {
            val dialog = ConfirmDialogFragment()
            dialog.arguments = Bundle().apply { putString("message", message) }
            listener?.let { dialog.mConfirmListener = it }
            dialog.show(manager, tag)
        }
    }
}
