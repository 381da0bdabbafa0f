/*
 * A no-argument Kotlin function object that, when invoked, fires a programmatic click on the
 * binding's detailText view so its own click listener runs, then returns Unit.
 */
package app.photo.listeners;

import kotlin.jvm.internal.Lambda;

import app.databinding.ActPhotoView2Binding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PerformClickAction extends Lambda implements Function0 {

    public final ActPhotoView2Binding binding;

    public PerformClickAction(ActPhotoView2Binding photoViewBinding) {
        super(0);
        this.binding = photoViewBinding;
    }

    @Override
    public final Object invoke() {
        this.binding.detailText.performClick();
        return Unit.INSTANCE;
    }
}
