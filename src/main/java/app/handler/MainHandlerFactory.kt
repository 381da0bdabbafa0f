/*
 * Builds Handlers whose messages are asynchronous, so they are not held back by sync barriers on
 * the looper. On API 28 and later it calls Handler.createAsync through reflection. Below that it
 * uses the three-argument constructor with async set to true, and falls back to a plain Handler if
 * that constructor is missing. The init block tries to build a coroutine dispatcher from a
 * main-looper handler and yields null on failure.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/** Main 스레드 핸들러 생성 */
object MainHandlerFactory {
    const val DEFAULT_VALUE: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // 메인 Looper 핸들러로 디스패처를 만들어 보고, 실패하면 null 로 둔다
        val dispatcher: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher(null)
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Handler.createAsync(looper)
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).run {
                invoke(null, looper) as Handler
            }
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // A plain Handler posts synchronous messages, so in this case they wait behind
                // sync barriers.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true) as Handler
        }
    }
}
