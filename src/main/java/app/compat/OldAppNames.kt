package app.compat

// The old app's names for built classes (its screens import them under these names).
typealias AppResources = androidx.core.content.ContextCompat
