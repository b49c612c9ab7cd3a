package app.analytics2

// The old app's names for built classes (its screens import them under these names).
typealias StoreLoadedProperties = app.analytics2.StoreViewed
