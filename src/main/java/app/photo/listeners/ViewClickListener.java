/*
 * Click handler over the photo view binding. Kind 0 makes the nested photo picker layout's root
 * visible, and any other kind relays the click to messageText.
 */
package app.photo.listeners;

import android.view.View;

import com.aldarix.app.view.photo.PhotoViewAct;

import app.databinding.ActPhotoView2Binding;

public final class ViewClickListener implements View.OnClickListener {

    public final ActPhotoView2Binding binding;
    public final int kind;

    public ViewClickListener(ActPhotoView2Binding photoViewBinding, int n) {
        this.kind = n;
        this.binding = photoViewBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                binding.photoPickerBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            }
            default: {
                // performClick runs whatever listener messageText has, as if the user had tapped
                // it.
                binding.messageText.performClick();
                break;
            }
        }
    }
}
