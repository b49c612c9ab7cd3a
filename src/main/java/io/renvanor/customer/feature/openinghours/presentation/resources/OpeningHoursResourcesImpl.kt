/*
 * Implements the timetable strings with Android string resources. Each format call fills its
 * placeholders from its arguments every time it is called, while the closed text is read only
 * once.
 */
package io.renvanor.customer.feature.openinghours.presentation.resources

import android.content.res.Resources
import com.dravirel.getgoodys.R

class OpeningHoursResourcesImpl(private val resources: Resources) : OpeningHoursResources {

    override fun formatDayOfWeek(dayOfWeek: String): String =
        resources.getString(
            R.string.openinghours_timetable_dayofweek_format,
            dayOfWeek
        )

    override fun formatTimeRange(openTime: String, closeTime: String): String =
        resources.getString(
            R.string.openinghours_timetable_time_format,
            openTime, closeTime
        )

    /**
     * Resolved on the first read of closedText and cached for the lifetime of this object.
     */
    private val closedTextLazy =
        lazy { resources.getString(R.string.openinghours_timetable_closed) }

    override val closedText: String by closedTextLazy
}
