package analytics

/** The old app's analytics, under the names its callbacks use. */
typealias Analytics2 = app.analytics2.Analytics2
typealias AnalyticsControllerData = app.analytics2.Analytics2
