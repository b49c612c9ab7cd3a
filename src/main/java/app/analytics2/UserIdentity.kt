package app.analytics2

/** Who the old app's analytics identify (a [app.analytics.UserProfile]). */
interface UserIdentity
