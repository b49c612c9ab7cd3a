package utils

// The old app's names for built classes (its screens import them under these names).
typealias MyAppCompatActivity = com.dravirel.getgoodys.utils.MyAppCompatActivity
