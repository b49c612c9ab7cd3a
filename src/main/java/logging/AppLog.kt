package logging

import timber.log.Timber

/** The old app's debug log: lines and errors go to the Android log (Timber); `tree` is the log itself. */
object AppLog {
    @JvmStatic
    val tree: AppLog get() = this

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)
}
