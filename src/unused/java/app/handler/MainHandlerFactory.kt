/*
 * Builds a Handler on the main looper whose messages are asynchronous, reached by reflection
 * either through Handler.createAsync or the hidden three-argument constructor depending on SDK
 * level. The object creates its dispatcher eagerly from that handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object MainHandlerFactory {

    /**
     * Any throwable during creation, including the reflection exceptions declared below, leaves
     * dispatcher null instead of failing object initialization.
     */
    private val dispatcher: HandlerDispatcher? =
        try {
            HandlerDispatcher(createMainHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            null
        }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            try {
                // Hidden async constructor: Handler(Looper, Callback, boolean async)
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

}
