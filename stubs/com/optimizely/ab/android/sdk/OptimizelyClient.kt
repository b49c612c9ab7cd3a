// Stands in for the Optimizely Android SDK's OptimizelyClient: knows the features the datafile lists and runs no experiments, so none is enabled.
package com.optimizely.ab.android.sdk

import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.config.OptimizelyConfig
import org.json.JSONObject

class OptimizelyClient(datafile: String?) {
    val optimizelyConfig: OptimizelyConfig? = datafile?.let { text ->
        val flags = JSONObject(text).optJSONArray("featureFlags")
        val keys = (0 until (flags?.length() ?: 0)).map { flags!!.getJSONObject(it).getString("key") }
        OptimizelyConfig(keys.associateWith { it })
    }

    fun isFeatureEnabled(featureKey: String, userId: String, attributes: Map<String, *>): Boolean = false

    /** Conversion events have no Optimizely backend here; the event is dropped. */
    fun track(eventName: String, userId: String, attributes: Map<String, *>) {}

    fun createUserContext(userId: String, attributes: Map<String, *>): OptimizelyUserContext? =
        OptimizelyUserContext(userId, attributes)
}
