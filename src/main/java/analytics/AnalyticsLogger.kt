package analytics

/** The old app's log, as its legal links name it. */
typealias AnalyticsLogger = app.logging.AnalyticsLogger
