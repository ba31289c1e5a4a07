/*
 * Builds handlers on a looper that may be asynchronous, so their messages are not held back by the
 * looper's sync barriers. It also wraps a main-looper async handler as a coroutine dispatcher.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlers {

    /**
     * Created once when the object initializes; runCatching turns any failure here, including
     * reflection errors, into null instead of throwing from the initializer.
     */
    private val mainHandlerWrapper = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Uses Handler.createAsync on API 28+, otherwise the hidden async constructor when present.
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Synchronous handlers need no reflection.
        if (!async) return Handler(looper)
        return when {
            // createAsync is looked up by reflection and invoked statically with a null receiver.
            Build.VERSION.SDK_INT >= 28 ->
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            else -> {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (ignored: NoSuchMethodException) {
                    // When the three-argument constructor is absent, a plain synchronous handler
                    // is returned.
                    return Handler(looper)
                }
                // The null callback leaves message handling to the Handler itself, and true marks
                // it asynchronous.
                constructor.newInstance(looper, null, true)
            }
        }
    }
}
