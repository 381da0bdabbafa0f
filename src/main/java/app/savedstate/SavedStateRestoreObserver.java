package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the owner's lifecycle into the registry's allowing-saving-state flag: ON_START sets it true and ON_STOP sets it
 * false.
 */
public final class SavedStateRestoreObserver
implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public SavedStateRestoreObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        boolean bl;
        SavedStateRegistry savedStateRegistry = this.registry;
        Intrinsics.checkNotNullParameter(savedStateRegistry, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            bl = true;
        } else {
            // Every other event returns early and leaves the flag unchanged.
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }
            bl = false;
        }
        savedStateRegistry.setAllowingSavingState$savedstate_release(bl);
    }
}
