/*
 * Produces a lazy sequence that starts with the seed and builds each later element by applying
 * getNextValue to the previous one, stopping at the first null. Each iterator() call starts again
 * from the seed.
 */
package app.sequence

/**
 * 다음에 오는 시퀀스를 계산하는 시드(seed) 함수와 재귀 계산 함수.
 * [seed] 또는 [getNextValue]가 null을 반환하면 시퀀스 과정이 종료됩니다.
 */
class GeneratorSequence<T : Any>(private val seed: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // -2 means the seed has not run yet, -1 means the next value is still to be computed, 0
        // means finished, and 1 means a value is ready.
        var state = -2
        var nextValue: T? = null
        private fun calcNext() {
            val temp = if (state == -2) {
                seed()
            } else {
                getNextValue(nextValue!!)
            }
            nextValue = temp
            state = if (temp == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) {
                this.calcNext()
            }

            if (state == 0) {
                throw NoSuchElementException()
            } else {
                val nextValue = this.nextValue
                this.state = -1
                return nextValue!!
            }
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                this.calcNext()
            }

            return state == 1
        }
    }
}
