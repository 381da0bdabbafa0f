package app.ads;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A drag callback whose canDrag override is empty, so it adds no behaviour.
 */
public final class AppBarFixedBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
    public final void canDrag(AppBarLayout abl) {
    }
}
