package app.analytics2

/** The event of a share sheet opened to pass the app on. */
object ShareEvents {
    @JvmStatic
    fun shared(): AnalyticsEvent = EventFactory.create("App Shared")
}
