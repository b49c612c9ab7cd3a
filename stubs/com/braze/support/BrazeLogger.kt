// Stand-in for the Braze SDK's BrazeLogger (not served); the tree calls it as the SDK does
// (BrazeLogger.d(BrazeLogger.a_7, ...)). Writes to the Android log.
package com.braze.support

import android.util.Log

object BrazeLogger {
    /** The R8 name of the logger instance. */
    val a_7: BrazeLogger get() = this

    fun log(source: Any?, priority: Int = 4, throwable: Throwable? = null, message: () -> String?) {
        val tag = "Braze v" + (source?.javaClass?.simpleName ?: "")
        val text = message() ?: return
        if (throwable == null) Log.println(priority.coerceIn(Log.VERBOSE, Log.ASSERT), tag, text)
        else Log.println(priority.coerceIn(Log.VERBOSE, Log.ASSERT), tag, text + '\n' + Log.getStackTraceString(throwable))
    }

    /** The R8 form of [log]: logger, source, priority, throwable, message, default-argument mask. */
    fun d(logger: BrazeLogger, source: Any?, priority: Int, throwable: Throwable?, message: () -> String?, mask: Int) {
        logger.log(source, priority, throwable, message)
    }
}
