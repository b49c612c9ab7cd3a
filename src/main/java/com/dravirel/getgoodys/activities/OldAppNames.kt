package com.dravirel.getgoodys.activities

// The old app's names for built classes (its screens import them under these names).
typealias AppUpdateManagerFactory = com.google.android.play.core.appupdate.AppUpdateManagerFactory
