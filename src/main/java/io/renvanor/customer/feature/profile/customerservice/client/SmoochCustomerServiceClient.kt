/*
 * The client exposes three flows for the chat screens and hands each session step to the
 * Authenticator. Readiness is its login state, and connect starts the login flow only when logged
 * out. disconnect logs out, and registerCustomer turns the login outcome into a Result.
 */
package io.renvanor.customer.feature.profile.customerservice.client

import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.smooch.core.Message
import io.smooch.core.SmoochConnectionStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The customer-service chat client over Smooch. It is ready once the customer's Smooch user is
 * logged in; registering a customer logs that user in with a customer-service token.
 */
class SmoochCustomerServiceClient(private val authenticator: Authenticator) : CustomerServiceClient,
    CustomerServiceFlows {

    /**
     * No replay: a message emitted while nobody collects is lost.
     */
    private val messages = MutableSharedFlow<Message>()
    /**
     * Starts Disconnected; as a state flow it always holds one current value.
     */
    private val connectionState = MutableStateFlow(SmoochConnectionStatus.Disconnected)
    private val typingStatus = MutableSharedFlow<SendableConversation.MessageListener>()

    override fun messages() = messages

    override fun connectionState() = connectionState

    override fun typingStatus() = typingStatus

    override fun isReady(): Boolean = authenticator.isLoggedIn()

    /**
     * When already logged in, nothing is launched, so repeated connects do not reopen the login
     * flow.
     */
    override fun connect() {
        if (!authenticator.isLoggedIn()) {
            authenticator.launchLoginFlow()
        }
    }

    override fun disconnect() {
        authenticator.logout()
    }

    override suspend fun registerCustomer(
        customerProfile: CustomerProfileData?,
        customSmoochFields: Map<String, Any?>
    ): Result<Unit> =
        if (authenticator.login()) {
            Result.success(Unit)
        } else {
            // With a null profile the message ends in "for null".
            Result.failure(IllegalStateException("Customer service login failed for ${customerProfile?.customerId}"))
        }
}
