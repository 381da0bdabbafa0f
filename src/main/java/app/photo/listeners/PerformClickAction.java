package app.photo.listeners;

import kotlin.jvm.internal.Lambda;

import app.databinding.ListItemBaseBinding2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action that forwards a click to detailText. It returns Unit.INSTANCE as Function0
 * requires, and super(0) matches that arity.
 */
public final class PerformClickAction extends Lambda implements Function0 {

    public final ListItemBaseBinding2 binding;

    public PerformClickAction(ListItemBaseBinding2 listItemBaseBinding2) {
        super(0);
        this.binding = listItemBaseBinding2;
    }

    @Override
    public final Object invoke() {
        this.binding.detailText.performClick();
        return Unit.INSTANCE;
    }
}
