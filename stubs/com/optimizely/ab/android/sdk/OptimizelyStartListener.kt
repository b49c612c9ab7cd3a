// Stands in for the Optimizely Android SDK's start callback.
package com.optimizely.ab.android.sdk

fun interface OptimizelyStartListener {
    fun onStart(optimizelyClient: OptimizelyClient)
}
