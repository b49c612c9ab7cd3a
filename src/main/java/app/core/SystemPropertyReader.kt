/*
 * Runs getprop in a child process for one key and returns the first line it prints, or an empty
 * string after logging any exception from starting or reading it.
 */
package app.core

import android.util.Log
import com.braze.support.BrazeLogger
import java.io.BufferedReader
import java.io.InputStreamReader

object SystemPropertyReader {
  /** Reads a system property via `/system/bin/getprop`, or returns an empty string if it fails. */
  fun readSystemProperty(key: String): String =
    try {
      val process = Runtime.getRuntime().exec(arrayOf("/system/bin/getprop", key))
      try {
        BufferedReader(
          InputStreamReader(process.inputStream, Charsets.UTF_8),
          8192,
        ).use { systemProperty ->
          systemProperty.readLine()
        }
      } finally {
        // This runs even when reading throws, so the child process is never left running.
        process.destroy()
      }
    } catch (e: Exception) {
      BrazeLogger.d(this, priority = Log.DEBUG, throwable = e) {
        "Caught exception while trying to read BrazeLogger tag from system properties."
      }
      ""
    }
}
