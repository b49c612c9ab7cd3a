package app.analytics2

import analytics.models.Screen
import com.segment.analytics.Properties

class ClickedFromProperties(
    val clickedFrom: Screen
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        // clickedFrom carries the screen name, under the key CollectionClickedTracking fills.
        put("clickedFrom", clickedFrom.name)
    }
}
