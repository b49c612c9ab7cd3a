package app.analytics2

/**
 * The old app's analytics: every event, fraud-check event or screen it tracks is a
 * [PageContentItem]; the old screens call it under several names (track, hitGoodysAnalytics, logEvent).
 */
interface Analytics2 {
    fun trackEvent(item: PageContentItem)

    fun identifyUser(identity: UserIdentity)

    fun track(item: PageContentItem) = trackEvent(item)

    fun hitGoodysAnalytics(item: PageContentItem) = trackEvent(item)

    fun logEvent(item: PageContentItem) = trackEvent(item)

    fun identify(identity: UserIdentity) = identifyUser(identity)

    /** The customer's profile (their opt-ins) as the old screens update it. */
    fun updateProfile(identity: UserIdentity) = identifyUser(identity)
}
