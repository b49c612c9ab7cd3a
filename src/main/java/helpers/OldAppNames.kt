package helpers

// The old app's names for built classes (its screens import them under these names).
typealias CatalogHelper = app.catalog.CatalogUtils
