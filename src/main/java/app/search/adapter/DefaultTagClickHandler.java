package app.search.adapter;

import bk.Function1;

import app.jvm.Lambda;

import qj.Unit;

import r9.Intrinsics;

/**
 * Shared default tag listener. It checks the tag and returns Unit, ignoring the click.
 */
public final class DefaultTagClickHandler extends Lambda implements Function1 {
    public static final DefaultTagClickHandler INSTANCE = new DefaultTagClickHandler();

    @Override
    public final Object invoke(Object var1) {
        Intrinsics.r((String) var1, "it");
        return Unit.a;
    }

    public DefaultTagClickHandler() {
        super(1);
    }
}
