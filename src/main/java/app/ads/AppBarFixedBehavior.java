package app.ads;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A drag callback that refuses every drag, so the app bar can't be dragged by touch.
 */
public final class AppBarFixedBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
    public final boolean canDrag(AppBarLayout abl) {
        return false;
    }
}
