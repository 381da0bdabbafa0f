/*
 * h returns one d_2.Y.a result for c cast to b_2. The flag is false when j's ordinal is 0 and true
 * when it is 1, and any other ordinal gives an empty list.
 */
package functions

import em.l_2
import functions.b_2
import functions.d_2
import rk.q_2
import yl.e_2

class FunctionClassSupertypes(storageManager: l_2, containingClass: b_2) :
    e_2(storageManager, containingClass) {
    override fun h(): List<q_2> {
        val kind = (c as b_2).j
        val descriptor: d_2
        descriptor = when (kind.ordinal) {
            0 -> d_2.Y.a(
                c as b_2, false
            )
            1 -> d_2.Y.a(c as b_2, true)
            else -> return emptyList()
        }
        return listOf(descriptor)
    }
}
