package dialog

import android.app.Dialog
import android.content.Context

/** Dialog for an in-app message; its button (ClickListenerDispatcher's default branch) dismisses it, then runs onResult. */
class InAppMessageDialog(context: Context, val onResult: () -> Unit) : Dialog(context)
