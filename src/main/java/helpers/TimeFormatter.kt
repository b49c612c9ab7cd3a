package helpers

import java.util.concurrent.TimeUnit

/** The time between two instants (epoch milliseconds) as the order steps show it. */
object TimeFormatter {
    /**
     * Whole minutes from start to end: "5 min", "1 h 5 min", "2 h". A negative span counts as
     * zero minutes.
     */
    @JvmStatic
    fun formatElapsed(start: Long, end: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(maxOf(0L, end - start))
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0L -> "$rest min"
            rest == 0L -> "$hours h"
            else -> "$hours h $rest min"
        }
    }
}
