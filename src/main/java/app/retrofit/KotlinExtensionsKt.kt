package app.retrofit

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Suspends execution and resumes the caller with this exception from a task
 * dispatched on [Dispatchers.Default].
 */
suspend fun Exception.suspendAndThrow(): Nothing {
    return suspendCoroutineUninterceptedOrReturn<Nothing> {
        // Resuming from a task dispatched on Dispatchers.Default means the function always
        // suspends first, then the caller gets the exception.
        Dispatchers.Default.dispatch(it.context, Runnable {
            it.intercepted().resumeWithException(this@suspendAndThrow)
        })
        COROUTINE_SUSPENDED
    }
}
