package analyticsevents

// The old app's names for built classes (its screens import them under these names).
typealias AnalyticsEventType = app.events.AnalyticsEventType
typealias AnalyticsEvents = app.events.AnalyticsEvents
