// Stand-in for app.core.ExceptionLogger, the Braze SDK's internal exception logger under a
// renamed package (SDK not served): it keeps the application context it is set up with.
package app.core

import android.content.Context

object ExceptionLogger {
    @Volatile
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
