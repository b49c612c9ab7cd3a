package storage

// The old app's names for built classes (its screens import them under these names).
typealias LocalStorage = app.productlist2.PreferencesHelper
