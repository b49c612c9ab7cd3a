package analytics

import com.segment.analytics.Properties
import com.segment.analytics.ValueMap

/** The properties of a banner's analytics events: its id and title. */
class BannerViewedParams(private val bannerId: String?, private val bannerName: String?) : () -> ValueMap {
    override fun invoke(): ValueMap = Properties().apply {
        putValue("bannerId", bannerId)
        putValue("bannerName", bannerName)
    }
}
