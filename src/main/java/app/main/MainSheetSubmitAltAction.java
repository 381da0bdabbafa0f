/*
 * Same steps as MainSheetSubmitAction: opens the link string through UrlRouter with the activity
 * from BaseAct.ActivityHolder, then collapses the persistent bottom sheet.
 */
package app.main;

import android.view.View;

import app.base.BaseAct;
import app.link.UrlRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.aldarix.app.view.main.MainAct;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainSheetSubmitAltAction extends Lambda implements Function1 {

    public final MainAct activity;

    public MainSheetSubmitAltAction(MainAct activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        String it = (String) obj;
        // A null argument throws here, before any link opens.
        Intrinsics.checkNotNullParameter(it, "it");
        UrlRouter.INSTANCE.openLink(BaseAct.ActivityHolder.getInstance(), it, "", false);
        BottomSheetBehavior<View> bottomSheetBehavior = activity.persistentBottomSheet;
        if (bottomSheetBehavior != null) {
            // State 4 is BottomSheetBehavior.STATE_COLLAPSED.
            bottomSheetBehavior.setState(4);
            return Unit.INSTANCE;
        }
        // Reached only when persistentBottomSheet is null, after the link has already been opened.
        Intrinsics.throwUninitializedPropertyAccessException("persistentBottomSheet");
        throw null;
    }

}
