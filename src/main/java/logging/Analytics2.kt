package logging

/** The old app's log, as the old API names it (its errors, warnings and debug lines). */
typealias Analytics2 = app.logging.AnalyticsLogger
