/*
 * Shared no-op tag click callback: invoke only checks that its argument is a non-null String and
 * returns Unit, so clicks do nothing until replaced.
 */
package app.search.adapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTagClickHandler extends Lambda implements Function1 {
    public static final DefaultTagClickHandler INSTANCE = new DefaultTagClickHandler();

    @Override
    public final Object invoke(Object var1) {
        Intrinsics.checkNotNullParameter((String) var1, "it");
        return Unit.INSTANCE;
    }

    public DefaultTagClickHandler() {
        super(1);
    }
}
