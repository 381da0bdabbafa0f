package app.main;

import com.aldarix.app.view.main.MainAct;

import qg.BaseCallback;

/**
 * Holds a MainAct reference for this callback; adds no behaviour.
 */
public final class MainActHolder extends BaseCallback {

    public final MainAct activity;

    public MainActHolder(MainAct activity) {
        this.activity = activity;
    }

}
