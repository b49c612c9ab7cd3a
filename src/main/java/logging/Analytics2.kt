package logging

/** The old app's analytics, as the old API names it. */
typealias Analytics2 = app.analytics2.Analytics2
