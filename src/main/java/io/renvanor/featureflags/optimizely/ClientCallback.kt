package io.renvanor.featureflags.optimizely

import com.google.firebase.installations.FirebaseInstallations
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyStartListener
import kotlinx.coroutines.CancellableContinuation

/**
 * Connects the SDK start listener to the suspended fetch. Each initialize call gets its own
 * instance.
 */
internal class ClientCallback(
    private val wrapper: OptimizelyWrapper,
    private val continuation: CancellableContinuation<Unit>
) : OptimizelyStartListener {
    /**
     * Optimizely client callback when the Optimizely client is initialized
     * and ready for use.
     */
    override fun onStart(optimizelyClient: OptimizelyClient) {
        // Assigned before resuming, so getFlag sees a started client once fetch returns.
        wrapper.client = optimizelyClient

        // Resume continuation
        continuation.resume(Unit, onCancellation = ClientInitFailureLogger)

        val userContextCreator = UserContextCreator(optimizelyClient, wrapper)

        // Propagate user context creation
        // To do so we need to see if we need to fetch the Firebase installation id
        wrapper.propertyProvider.getUserId().also { userId ->
            if (userId.isEmpty()) {
                // fetch installation id if it is not set
                FirebaseInstallations.getInstance()
                    .id
                    .addOnSuccessListener { installationId ->
                        wrapper.userId = installationId
                        // This runs later on the Firebase task callback, so userContext can still
                        // be null after fetch returns. If the task fails, no user context is
                        // created.
                        userContextCreator(installationId)
                    }
            } else {
                // Make a note of the user id
                wrapper.userId = userId

                // Call the user context creator
                userContextCreator(userId)
            }
        }
    }

}
