/*
 * Supplies feature flags from Optimizely: fetch waits for the client to start, and getFlag
 * evaluates a flag for the current user id and attributes through the wrapper.
 */
package io.renvanor.featureflags.optimizely

import io.renvanor.featureflags.data.FeatureDataSource
import kotlinx.coroutines.suspendCancellableCoroutine

internal class OptimizelyRemoteFeatureDataSource(
    private val propertyProvider: PropertyProvider,
    private val optimizelyWrapper: OptimizelyWrapper,
) : FeatureDataSource {

    override suspend fun fetch() {
        propertyProvider.refresh()

        // Suspends until ClientCallback.onStart resumes this continuation, after refresh has
        // updated the properties that callback reads.
        suspendCancellableCoroutine<Unit> { continuation ->
            optimizelyWrapper.optimizelyManager.initialize(
                optimizelyWrapper.context,
                optimizelyWrapper.datafileResource,
                ClientCallback(optimizelyWrapper, continuation)
            )

        }
    }

    override fun getFlag(id: String): Boolean? {
        // Lowercasing makes "Checkout" and "checkout" resolve to the same flag.
        val key = id.lowercase()

        val userId = propertyProvider.getUserId()
        val attributes: Map<String, String> = propertyProvider.getAttributes()

        return optimizelyWrapper.getFlag(key, userId, attributes)
    }

}
