package app.catalog

import java.util.concurrent.TimeUnit

/** The time between two instants in milliseconds, as whole minutes ("42 min"). */
object DurationFormatter {
    @JvmStatic
    fun format(fromMillis: Long, toMillis: Long): String =
        "${TimeUnit.MILLISECONDS.toMinutes(toMillis - fromMillis)} min"
}
