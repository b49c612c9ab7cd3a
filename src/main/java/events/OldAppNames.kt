package events

// The old app's names for built classes (its screens import them under these names).
typealias CouponDenied = app.analytics2.CouponRejected
typealias Events = app.analytics2.EventFactory
