/*
 * A no-argument Kotlin function object that finishes the PhotoViewAct given at construction each
 * time it is invoked, then returns Unit.
 */
package app.photo.listeners;

import kotlin.jvm.internal.Lambda;

import com.aldarix.app.view.photo.PhotoViewAct;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FinishAction extends Lambda implements Function0 {

    public final PhotoViewAct activity;

    public FinishAction(PhotoViewAct photoViewAct) {
        super(0);
        this.activity = photoViewAct;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
