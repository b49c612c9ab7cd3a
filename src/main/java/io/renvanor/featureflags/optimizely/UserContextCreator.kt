/*
 * Creates an Optimizely user context from a user id and the provider's attributes and stores it on
 * the wrapper; a null result keeps the previous context.
 */
package io.renvanor.featureflags.optimizely

import com.optimizely.ab.android.sdk.OptimizelyClient

internal class UserContextCreator(
    private val client: OptimizelyClient,
    private val wrapper: OptimizelyWrapper
) : (String) -> Unit {
    override fun invoke(userId: String) {
        val attributes = wrapper.propertyProvider.getAttributes()

        // No user context is returned while Optimizely is not initialized
        client.createUserContext(userId, attributes)?.let { userContext ->
            wrapper.userContext = userContext
        }
    }
}
