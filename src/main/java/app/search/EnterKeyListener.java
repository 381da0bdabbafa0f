/*
 * Makes the keyboard's Enter key in the search field act as a tap on the binding's voice icon, so
 * whatever click handler that icon has runs.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;

import app.databinding.WebSearchBindingBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * 검색창에 keyboard 엔터 적용
 */
public final class EnterKeyListener implements View.OnKeyListener {
    public final WebSearchBindingBase binding;

    public EnterKeyListener(WebSearchBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        WebSearchBindingBase searchBinding = binding;
        SearchResultFragment.Companion companion = SearchResultFragment.Companion;
        boolean handled = false;
        Intrinsics.checkNotNullParameter(searchBinding, "$this_with");
        // Only the key-down of Enter is consumed (ACTION_DOWN is 0, KEYCODE_ENTER is 66). The
        // matching key-up and every other key return false and pass on to the view.
        if (event.getAction() == 0 && keyCode == 66) {
            searchBinding.voiceIcon.performClick();
            handled = true;
        }

        return handled;
    }
}
