package com.dravirel.getgoodys.activities

// The old app's names for built classes (its screens import them under these names).
typealias AppUpdateManagerFactory = com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** The profile's marketing opt-in under the name the old screens set it by. */
var app.analytics.UserProfile.subscribed: Boolean?
    get() = marketingOptIn
    set(value) { marketingOptIn = value }
