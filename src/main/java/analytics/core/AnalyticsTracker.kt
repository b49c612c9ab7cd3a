package analytics.core

import app.shared.AddressRepository

/** The old app's one analytics entry: events and profiles for all its trackers. */
interface AnalyticsTracker : Analytics2, AddressRepository
