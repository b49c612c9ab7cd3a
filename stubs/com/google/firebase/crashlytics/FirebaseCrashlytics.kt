// Stand-in for Firebase Crashlytics (no crash-reporting service here): breadcrumbs and recorded
// exceptions go to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "recorded exception", throwable)
    }

    /** The user id reports would carry; logged. */
    fun setUserId(identifier: String) {
        Log.i(TAG, "user id $identifier")
    }

    /** A key/value reports would carry; logged. */
    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key = $value")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
