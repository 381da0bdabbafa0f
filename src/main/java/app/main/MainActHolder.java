/*
 * Wraps one MainAct reference in a holder whose field cannot be reassigned.
 */
package app.main;

import com.aldarix.app.view.main.MainAct;

public final class MainActHolder {

    public final MainAct activity;

    public MainActHolder(MainAct activity) {
        this.activity = activity;
    }

}
