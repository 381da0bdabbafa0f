/*
 * Tracks which targets read which state by wrapping one snapshot observer built from the given
 * executor. `observeReads` finds or creates a scope entry keyed by the identity of `onChanged` and
 * makes `target` the current scope. It then removes every read recorded earlier for that target
 * and runs `block`. When done it restores the saved observer state, even on exceptions, so nested
 * calls unwind correctly. The three handler objects each act on a node only when its `x()` returns
 * true. `pauseObservation` temporarily forces one observer flag on.
 */
package ui.layout

import ui.layout.l0_2
import ui.layout.n_2

class LayoutObserver(onChangedExecutor: (callback: () -> Unit) -> Unit) {

    val snapshotObserver = o0.y_2(onChangedExecutor)

    val relayoutHandler = ResetRelayoutHandler

    val remeasureHandler = ResetLookaheadHandler

    val lookaheadHandler = ResetMeasureHandler
    /**
     * The handlers are singleton objects, so every `LayoutObserver` shares the same instances.
     */
    object ResetRelayoutHandler : Function1<n_2, Unit> {
        override fun invoke(layoutNode: n_2) {
            if (layoutNode.x())
    layoutNode.H()
        }
    }

    object ResetLookaheadHandler : Function1<n_2, Unit> {
        override fun invoke(layoutNode: n_2) {
            if (layoutNode.x()) layoutNode.G()
        }
    }

    object ResetMeasureHandler : Function1<n_2, Unit> {
        override fun invoke(layoutNode: n_2) {
            if (layoutNode.x()) layoutNode.G()
        }
    }
    /**
     * [block]은 [target]의 스냅샷 안에서 읽어들인 것을 실행한다.
     */
    fun <T : l0_2> observeReads(
        target: T,
        onChanged: (T) -> Unit,
        block: () -> Unit
    ) {
        // Saved here so that the finally block can restore the outer call's values after nested
        // use.
        val observer = snapshotObserver
        val previousScopeObserver = observer.h
        val previousPaused = observer.g
        // onChanged에 해당하는 관찰자를 찾고, 없으면 새로 만들어 등록한다.
        val scopeObserver = synchronized(observer.d) {
            val observers = observer.d
            val size = observers.c
            var index = -1
            if (size > 0) {
                val items = observers.a
                var i = 0
                do {
                    if ((items[i] as o0.y_2.a_2<*>).a === onChanged) {
                        index = i
                        break
                    }
                } while (++i < size)
            }
            // Appending under the same lock as the scan stops concurrent callers from adding two
            // entries for one lambda.
            if (index == -1) {
                val created = o0.y_2.a_2(onChanged)
                observer.d.b(created)
                created
            } else {
                observer.d.a[index] as o0.y_2.a_2<*>
            }
        }
        // Kept so that a nested `observeReads` for another target can put it back in the finally
        // block.
        val previousScope = scopeObserver.d
        scopeObserver.d = target
        observer.h = scopeObserver
        observer.g = false
        // target에 대해 이전에 기록된 읽기를 지우고, 빈 집합은 뒤로 밀어 정리한다.
        synchronized(observer.d) {
            val scopeMap = scopeObserver.b
            val mapSize = scopeMap.d
            var kept = 0
            // Within each set, elements other than `target` shift left and the trailing slots are
            // nulled. For example, [A, T, B] with target T becomes [A, B, null] with size 2.
            for (position in 0 until mapSize) {
                val valueIndex = scopeMap.a[position]
                val scopeSet = scopeMap.c[valueIndex]!!
                val setSize = scopeSet.a
                var remaining = 0
                for (j in 0 until setSize) {
                    val values = scopeSet.b
                    val element = values[j]
                    if (element !== target) {
                        if (remaining != j) {
                            values[remaining] = element
                        }
                        remaining++
                    }
                }
                for (j in remaining until scopeSet.a) {
                    scopeSet.b[j] = null
                }
                scopeSet.a = remaining
                // Swapping the order entries moves non-empty sets to the front. If position 0 is
                // emptied and position 1 is not, they swap and `kept` becomes 1.
                if (remaining > 0) {
                    if (kept != position) {
                        val order = scopeMap.a
                        val swapped = order[kept]
                        order[kept] = valueIndex
                        order[position] = swapped
                    }
                    kept++
                }
            }
            // Sets left empty are dropped from `b`, and the map's count shrinks to `kept`.
            for (position in kept until scopeMap.d) {
                scopeMap.b[scopeMap.a[position]] = null
            }
            scopeMap.d = kept
        }
        // 이미 관찰 중이면 block을 바로 실행한다.
        try {
            // `f` is reset in finally, so a later top-level call wraps `block` again even if this
            // one threw.
            if (!observer.f) {
                observer.f = true
                try {
                    o0.h_2.d.a(observer.c, block)
                } finally {
                    observer.f = false
                }
            } else {
                block()
            }
        } finally {
            // Runs even when `block` throws, restoring all three saved values.
            observer.h = previousScopeObserver
            scopeObserver.d = previousScope
            observer.g = previousPaused
        }
    }


    fun pauseObservation(block: () -> Unit) {
        val previousValue = snapshotObserver.g
        // The previous value is restored rather than cleared, so a pause nested inside another
        // pause keeps the outer state.
        snapshotObserver.g = true
        try {
            block()
        } finally {
            snapshotObserver.g = previousValue
        }
    }

}
