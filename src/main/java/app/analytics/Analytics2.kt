package app.analytics

/** The old app's analytics, as its cart names it. */
typealias Analytics2 = app.analytics2.Analytics2
