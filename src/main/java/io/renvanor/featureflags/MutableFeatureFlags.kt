/*
 * Contract for overriding a single flag by its string key.
 */
package io.renvanor.featureflags

interface MutableFeatureFlags {
    suspend fun setEnable(featureId: String, enabled: Boolean)
}
