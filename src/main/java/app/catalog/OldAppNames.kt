package app.catalog

// The old app's names for built classes (its screens import them under these names).
typealias CatalogHelper = app.catalog.CatalogUtils
typealias ServicesLoadListener = app.callback.ActionRunnable
