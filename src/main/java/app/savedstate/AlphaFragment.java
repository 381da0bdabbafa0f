package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also exposes a saved-state registry.
 */
public interface AlphaFragment extends LifecycleOwner {

    SavedStateRegistry getSavedStateRegistry();


}
