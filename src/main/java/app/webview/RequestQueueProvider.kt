/*
 * Lazily builds one Volley queue shared by every caller, through double-checked locking; the field
 * is volatile so a thread outside the lock sees a fully built provider. Only the first caller's
 * context is used; later ones are ignored.
 */
package app.webview

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The app's one Volley queue, for the tracking pixel and the version check.
 */
class RequestQueueProvider private constructor(context: Context) {
    /**
     * Only the application context is passed on, so an activity given to getInstance is not
     * retained.
     */
    val queue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> add(request: Request<T>): Request<T> = queue.add(request)

    companion object {
        @Volatile
        private var instance: RequestQueueProvider? = null

        fun getInstance(context: Context): RequestQueueProvider =
            instance ?: synchronized(this) {
                instance ?: RequestQueueProvider(context).also { instance = it }
            }
    }
}
