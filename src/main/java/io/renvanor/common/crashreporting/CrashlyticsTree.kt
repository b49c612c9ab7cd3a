/*
 * A Timber tree that sends info and error messages to Crashlytics logs with a priority letter in
 * front. It records any attached throwable as a non-fatal exception whatever the priority.
 */
package io.renvanor.common.crashreporting

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

  override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
    if (priority == Log.INFO || priority == Log.ERROR) {
      FirebaseCrashlytics.getInstance().run {
        var priorityPrefix = when (priority) {
          Log.DEBUG -> "D"
          Log.INFO -> "I"
          Log.WARN -> "W"
          Log.ERROR -> "E"
          Log.ASSERT -> "A"
          else -> "X"
        }

        // For example, an error message "timeout" is logged as "E/ timeout".
        log("$priorityPrefix/ $message")
      }
    }

    // Throwables are recorded at every priority, including debug and warn messages that were not
    // logged.
    throwable?.let {
      FirebaseCrashlytics.getInstance().recordException(it)
    }
  }
}
