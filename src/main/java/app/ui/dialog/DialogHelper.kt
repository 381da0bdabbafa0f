package app.ui.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.aldarix.app.R

/** Yes/no dialog of the photo screen: yes runs onYes, no (or back) runs onNo. */
class DialogHelper : DialogFragment() {
    private var onYes: () -> Unit = {}
    private var onNo: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are not saved, so a dialog restored after the screen is recreated is closed.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.photo_exit_msg)
            .setPositiveButton(R.string.ok) { _, _ -> onYes() }
            .setNegativeButton(R.string.cancel) { _, _ -> onNo() }
            .create()

    companion object {
        @JvmStatic
        fun create(onYes: () -> Unit, onNo: () -> Unit): DialogHelper =
            DialogHelper().apply { this.onYes = onYes; this.onNo = onNo }
    }
}
