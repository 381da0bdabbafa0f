/*
 * Lazily yields the IntRanges between the matches that finder reports as (index, length) pairs,
 * where null means no further match. The iterator keeps one range ahead: hasNext and next call
 * calculateNext only while nextState is -1, and next resets it. The final range always runs to
 * input.lastIndex, so an input with no match still yields one range.
 */
package text.ranges

class DelimitedRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val finder: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
            private var nextItem: IntRange? = null
            private var counter = 0
            /**
             * Clamped, so -5 becomes 0, and 10 on a 3-character input becomes 3.
             */
            private var currentStartIndex = startIndex.coerceIn(0, input.length)
            private var nextSearchIndex: Int = currentStartIndex

            private fun calculateNext() {
                if (nextSearchIndex < 0) {
                    nextState = 0
                    nextItem = null
                } else {
                    // counter counts ranges. With limit 2, the second call reaches 2 and emits the
                    // remainder. Passing input.length after an empty match at the end also emits
                    // the remainder.
                    if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val match = finder(input, nextSearchIndex)
                        if (match == null) {
                            nextItem = currentStartIndex..input.lastIndex
                            nextSearchIndex = -1
                        } else {
                            val (index, length) = match
                            nextItem = currentStartIndex until index
                            // For "a,b" with a comma finder, match (1,1) yields 0..0, and the next
                            // range starts at 2.
                            currentStartIndex = index + length
                            // Step past an empty match so the search moves on
                            nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                        }
                    }
                    nextState = 1
                }
            }

            override fun next(): IntRange {
                if (nextState == -1)
                    calculateNext()
                if (nextState == 0)
                    throw NoSuchElementException()
                val result = nextItem as IntRange
                nextItem = null
                nextState = -1
                return result
            }

            override fun hasNext(): Boolean {
                if (nextState == -1)
                    calculateNext()
                return nextState == 1
            }
        }
    }
}
