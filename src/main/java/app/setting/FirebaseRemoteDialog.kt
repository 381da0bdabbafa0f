/*
 * Shows a dialog where the user picks one of two fixed variant strings for the "case_experiment"
 * user property. Confirming stores the chosen variant through the activity-scoped
 * SettingViewModel, posts an alert carrying it, and closes the dialog. Tapping the outer container
 * or cancelling the dialog stores variant A instead, with a fixed message around it. bindViews
 * must run before any click, because it registers this fragment as the listener on both views.
 */
package app.setting

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.base.BaseDialogFragment
import app.databinding.RadioGroupBaseBinding
import app.log.Logger2
import com.aldarix.app.R
import com.aldarix.app.view.setting.viewmodel.SettingViewModel

class FirebaseRemoteDialog : BaseDialogFragment(), View.OnClickListener {

    private val experimentKey: String = "case_experiment"
    private val variantA: String = "Dev_AdvSearch_Testing_A_Android"
    private val variantB: String = "Dev_AdvSearch_Testing_B_Android"

    /**
     * The view model is scoped to the hosting activity, so the activity's observers of alertState
     * receive the alert after this dialog closes.
     */
    private val viewModel: SettingViewModel by activityViewModels()

    override fun getLayoutResId(): Int {
        return R.layout.dialog_firebase_remote
    }

    override fun onDialogReady() {
        // No implementation
    }

    /**
     * The views are matched by identity against the binding's fields, so only the two views
     * registered in bindViews lead to an action.
     */
    override fun onClick(view: View) {
        val binding = _binding as RadioGroupBaseBinding

        when (view) {
            binding.flContainer -> {
                applyDefaultVariant()
            }

            binding.llOptions -> {
                // Any checked id other than rbOption's, including none checked, selects variant B.
                val user_option_variant: String = if (binding.rgOptions.checkedRadioButtonId == binding.rbOption.id) {
                    variantA
                } else {
                    variantB
                }

                viewModel.setUserProperty(experimentKey, user_option_variant)
                viewModel.alertState.setValue(SettingViewModel.UiState.Alert(user_option_variant))
                dismissDialog()
            }
        }
    }

    /**
     * The binding must be a RadioGroupBaseBinding, or the cast throws before the try block.
     */
    override fun bindViews(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        val dialogBinding = binding as RadioGroupBaseBinding
        try {
            dialogBinding.apply {
                llOptions.setOnClickListener(this@FirebaseRemoteDialog)
                flContainer.setOnClickListener(this@FirebaseRemoteDialog)

                viewModel.fallbackState.observe(viewLifecycleOwner) { }
            }
        } catch (e: Exception) {
            // Failures while wiring the views are ignored
        }
    }

    // Falls back to variant A and closes the dialog
    private fun applyDefaultVariant() {
        val binding = _binding as RadioGroupBaseBinding
        viewModel.setUserProperty(experimentKey, variantA)
        viewModel.alertState.setValue(SettingViewModel.UiState.Alert("${"취소하여 "}${variantA}${"로 설정되었습니다.\n"}"))
        dismissDialog()
    }

    /**
     * Back presses and outside touches end here. Exceptions are logged, not rethrown, and
     * applyDefaultVariant dismisses the dialog itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        try {
            applyDefaultVariant()
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }
}
