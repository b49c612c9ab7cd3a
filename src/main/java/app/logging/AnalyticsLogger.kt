package app.logging

import timber.log.Timber

/**
 * The old app's log: messages, debug lines and caught errors go to the Android log (Timber);
 * `logger` and `instance` are the same log for callers that fetch it first.
 */
object AnalyticsLogger {
    @JvmStatic
    val logger: AnalyticsLogger get() = this

    @JvmStatic
    val instance: AnalyticsLogger get() = this

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun error(error: Throwable, message: String) = Timber.e(error, message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    @JvmOverloads
    fun logError(error: Throwable, message: String? = null) = Timber.e(error, message)

    @JvmStatic
    fun logException(error: Throwable) = Timber.e(error)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    /** A caught failure; a null one is nothing to report. */
    @JvmStatic
    fun report(error: Throwable?) {
        if (error != null) Timber.e(error)
    }
}
