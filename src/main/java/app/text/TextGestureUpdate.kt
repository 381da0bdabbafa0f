/*
 * Suspending extension on y_2 that wraps the detector's c four ways into w.f_2 and passes it to
 * w_2.b.
 */
package app.text

import app.text.d_2
import app.text.e_2
import app.text.f_2
import app.text.g
import app.text.h_2
import c1.y_2
import w.w_2

suspend fun y_2.textGestureUpdate(detector: h_2) {
    val observer = detector.c
    w.c_2.a
    w_2.b(this, w.f_2(
            d_2(observer),
            f_2(observer),
            e_2(observer),
            g(observer),
            null
            ))
}
