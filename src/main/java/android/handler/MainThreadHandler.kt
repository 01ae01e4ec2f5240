/*
 * Supplies a coroutine dispatcher for the main thread, created once when the object initializes,
 * around a Handler on the main Looper. createHandler makes that Handler asynchronous where it can:
 * first createAsync, then a hidden constructor, and finally a plain Handler.
 */
package android.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher

object MainThreadHandler {

    val main: CoroutineDispatcher?

    init {
        // Builds the main-thread dispatcher eagerly; a failure leaves it null
        main = try {
            Result.success(HandlerMainDispatcher(Looper.getMainLooper().createHandler(true), null, false))
        } catch (e: Throwable) {
            // Reflection errors from createHandler are caught here as well, so callers of main
            // must handle null.
            Result.failure(e)
        }.getOrNull()
    }

    fun Looper.createHandler(async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so invoke is given a null receiver and this Looper as its
                // argument.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
            }
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch(ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(this)
            }
            return constructor.newInstance(this, null, true)
        }
        // A non-async request gets an ordinary Handler bound to this Looper.
        return Handler(this)
    }

}
