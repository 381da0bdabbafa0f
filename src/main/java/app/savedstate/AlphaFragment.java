/*
 * Lifecycle owner that also exposes a SavedStateRegistry for saving state.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface AlphaFragment extends LifecycleOwner {

    SavedStateRegistry getSavedStateRegistry();


}
