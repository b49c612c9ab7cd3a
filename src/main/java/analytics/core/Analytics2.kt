package analytics.core

/** The old app's analytics, as its analytics manager names it. */
typealias Analytics2 = app.analytics2.Analytics2
