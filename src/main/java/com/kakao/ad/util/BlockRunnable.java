/*
 * Wraps a Kotlin no-argument block as a Runnable so Threads can hand it to a Handler or an
 * Executor.
 */
package com.kakao.ad.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class BlockRunnable implements Runnable {
    private final Function0<Unit> block;

    @Override
    public final void run() {
        final Object invoke = this.block.invoke();
        // The block returns Unit, so this non-null check on the result passes on every normal
        // return.
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }

    public BlockRunnable(final Function0<Unit> block) {
        this.block = block;
    }
}
