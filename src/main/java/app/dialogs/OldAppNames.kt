package app.dialogs

// The old app's names for built classes (its screens import them under these names).
typealias ShareDialog = dialogs.ShareDialog
