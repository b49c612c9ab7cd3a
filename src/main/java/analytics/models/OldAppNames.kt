package analytics.models

// The old app's names for built classes (its screens import them under these names).
typealias StoreInfo = analytics.models.Store
