/*
 * Stateless no-op click callback for recommended words, shared through INSTANCE; invoke casts its
 * argument to RecommendWord, rejects null, and returns Unit without any other effect.
 */
package app.search.adapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.aldarix.app.data.RecommendWord;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultWordClickHandler extends Lambda implements Function1 {
    public static final DefaultWordClickHandler INSTANCE = new DefaultWordClickHandler();

    @Override
    public final Object invoke(Object var1) {
        Intrinsics.checkNotNullParameter((RecommendWord) var1, "it");
        return Unit.INSTANCE;
    }

    public DefaultWordClickHandler() {
        super(1);
    }
}
