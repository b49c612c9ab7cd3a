package callbacks

// The old app's names for built classes (its screens import them under these names).
typealias LocationClient = app.callback.MultiCallback
