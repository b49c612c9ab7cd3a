package app.json

// The old app's names for built classes (its screens import them under these names).
typealias Params = app.json.FlagMap
