package analytics

import com.segment.analytics.Properties
import com.segment.analytics.ValueMap

/** The properties of a tapped banner: its id, title and 1-based position in the carousel. */
class AnalyticsHelperConst(private val bannerId: String?, private val bannerName: String?, private val position: Int) : () -> ValueMap {
    override fun invoke(): ValueMap = Properties().apply {
        putValue("bannerId", bannerId)
        putValue("bannerName", bannerName)
        putValue("position", position)
    }
}
