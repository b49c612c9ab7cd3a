package logging

/** The old app's log, as its screens and services name it. */
typealias AnalyticsLogger = app.logging.AnalyticsLogger
