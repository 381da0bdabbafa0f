/*
 * Refreshes the deadline list on a MainAct when invoked as a no-argument callback bound to that
 * activity. It takes the announcements from the view model's current bottom sheet data and hands
 * them to the list's existing adapter. It then either updates the deadline sheet or re-lays out
 * the activity, and exceptions are logged and also end in a re-layout.
 */
package app.main

import androidx.recyclerview.widget.RecyclerView
import app.announce.ui.AnnounceAdapter
import app.databinding.DeadlineSheetBaseBinding as HeaderBinding
import app.log.Logger2
import com.aldarix.app.data.Anncs
import com.aldarix.app.data.BtmSht
import com.aldarix.app.data.ClsnScraAnnc
import com.aldarix.app.view.main.MainAct
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to MainAct.updateBottomSheetView()
class UpdateBottomSheetViewRef(o1: Any) : FunctionReferenceImpl(0, o1, MainAct::class.java, "updateBottomSheetView", "updateBottomSheetView()V", 0), Function0<Any?> {
    override operator fun invoke() {
        val receiver: MainAct = this.receiver as MainAct
        val headerBinding: HeaderBinding = receiver.mViewDataBinding.headerBinding
        Logger2.info("updateBottomSheetView")
        try {
            // With no adapter attached yet, nothing is refreshed or re-laid out.
            if (headerBinding.rvDeadline.getAdapter() != null) {
                var sht: BtmSht? = receiver.mainViewModel.bottomSheetData.value
                var clsnScraAnnc: ClsnScraAnnc? = if (sht != null) sht.clsnScraAnnc else null
                var anncs: ArrayList<Anncs>? =
                    if (clsnScraAnnc != null) clsnScraAnnc.anncs else null
                if (anncs != null) {
                    var adapter: RecyclerView.Adapter<*>? = headerBinding.rvDeadline.getAdapter()
                    var announceAdapter: AnnounceAdapter = adapter as AnnounceAdapter
                    announceAdapter.announceList = anncs
                    announceAdapter.notifyDataSetChanged()
                    // Visibility 0 is View.VISIBLE, so the sheet updates only for a non-empty list
                    // in mode 0 while the main layout is not visible.
                    if (!anncs.isEmpty() && receiver.currentMode == 0 && receiver.mViewDataBinding.mainLayout.getVisibility() != 0) {
                        receiver.updateDeadlineSheet()
                    } else {
                        receiver.invalidateLayout()
                    }
                } else {
                    // Reached when the sheet data, its announcement holder or the list is null.
                    receiver.invalidateLayout()
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            receiver.invalidateLayout()
        }
    }

}
