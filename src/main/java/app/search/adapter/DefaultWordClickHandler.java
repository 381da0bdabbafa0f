package app.search.adapter;

import bk.Function1;

import app.jvm.Lambda;

import com.aldarix.app.data.RecommendWord;

import qj.Unit;

import r9.Intrinsics;

/**
 * Shared default word listener. It checks its argument and returns Unit without acting on the
 * word.
 */
public final class DefaultWordClickHandler extends Lambda implements Function1 {
    public static final DefaultWordClickHandler INSTANCE = new DefaultWordClickHandler();

    @Override
    public final Object invoke(Object var1) {
        Intrinsics.r((RecommendWord) var1, "it");
        return Unit.a;
    }

    public DefaultWordClickHandler() {
        super(1);
    }
}
