package com.dravirel.getgoodys

import android.app.Application
import app.analytics.AnalyticsService
import app.analytics2.AddressRepository
import app.analytics2.Analytics2
import app.analytics2.PageContentItem
import app.analytics2.UserIdentity
import java.util.concurrent.ConcurrentHashMap

/**
 * The old app's application: it starts the analytics (Segment with Mixpanel identities) that
 * its screens reach through the companion under several names, and keeps the product
 * recommendations cache. The current program names no such application in its manifest.
 */
class MarketplaceApplication : Application() {

    /** Product recommendations by product, filled by the old API. */
    val recommendationsCache = lazy { ConcurrentHashMap<Any, Any>() }

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(com.dravirel.getgoodys.utils.AppUtils)
        val service = AnalyticsService(this, getString(R.string.MIXPANEL_TOKEN), getString(R.string.SEGMENT_API_KEY))
        analytics = service
        eventTracker = service
        analyst = service
        repository = service
    }

    fun analytics(): Analytics2 = analytics

    fun logEvent(item: PageContentItem) = analytics.track(item)

    /** Stands until the application has started: the analytics it would reach are not there yet. */
    private object NotStarted : Analytics2, AddressRepository {
        override fun trackEvent(item: PageContentItem) = error("MarketplaceApplication has not started")

        override fun identifyUser(identity: UserIdentity) = error("MarketplaceApplication has not started")
    }

    companion object {
        private var app: MarketplaceApplication? = null
        private var repository: AddressRepository = NotStarted

        val instance: MarketplaceApplication
            @JvmName("instanceValue") get() = app ?: error("MarketplaceApplication has not started")

        @JvmStatic
        fun getInstance(): MarketplaceApplication = instance

        @JvmField
        var analytics: Analytics2 = NotStarted

        @JvmField
        var eventTracker: Analytics2 = NotStarted

        @JvmField
        var analyst: Analytics2 = NotStarted

        val analytics2: Analytics2 get() = analytics

        fun analytics(): Analytics2 = analytics

        @JvmStatic
        fun getAnalytics(): Analytics2 = analytics

        @JvmStatic
        fun analytics2(): Analytics2 = analytics

        @JvmStatic
        fun getTracker(): Analytics2 = analytics

        @JvmStatic
        fun tracker(): Analytics2 = analytics

        @JvmStatic
        fun getEventTracker(): Analytics2 = eventTracker

        @JvmStatic
        fun addressRepository(): AddressRepository = repository
    }
}
