package base

// The old app's names for built classes (its screens import them under these names).
typealias AppResources = helpers.AppResources
typealias BaseActivity = app.catalog.BaseActivity2
typealias InviteRequest = app.catalog.ServicesLoader
