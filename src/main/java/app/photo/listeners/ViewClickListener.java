package app.photo.listeners;

import android.view.View;

import com.aldarix.app.view.photo.PhotoViewAct;

import app.databinding.ListItemBaseBinding2;

/**
 * kind 0 shows the overlay (0 is View.VISIBLE). Any other kind calls performClick on messageText,
 * so that view's own click listener runs.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final ListItemBaseBinding2 binding;
    public final int kind;

    public ViewClickListener(ListItemBaseBinding2 listItemBaseBinding2, int n) {
        this.kind = n;
        this.binding = listItemBaseBinding2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ListItemBaseBinding2 listItemBaseBinding22 = binding;
                int i = PhotoViewAct.defaultCode;
                listItemBaseBinding22.photoPickerBinding.getRoot().setVisibility(0);
                break;
            }
            default: {
                ListItemBaseBinding2 listItemBaseBinding23 = binding;
                int i = PhotoViewAct.defaultCode;
                listItemBaseBinding23.messageText.performClick();
                break;
            }
        }
    }
}
