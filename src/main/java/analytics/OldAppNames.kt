package analytics

// The old app's names for built classes (its screens import them under these names).
typealias PageContentItem = app.analytics2.PageContentItem
