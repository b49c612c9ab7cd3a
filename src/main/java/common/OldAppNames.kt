package common

// The old app's names for built classes (its screens import them under these names).
typealias ResultHandler = java.lang.Runnable
