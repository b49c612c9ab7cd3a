package io.renvanor.customer.feature.profile.customerservice.client

import io.smooch.core.Message
import io.smooch.core.SmoochConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * connectionState always holds a current value. Messages and typing status emit only as events
 * arrive.
 */
interface CustomerServiceFlows {
    // Consume messages from the client
    fun messages(): Flow<Message>

    // Consume connection state from the client
    fun connectionState(): StateFlow<SmoochConnectionStatus>

    // Consume typing status from Smooch
    fun typingStatus(): Flow<SendableConversation.MessageListener>
}

/** The home container view model's name for the customer-service flows. */
typealias CustomerServiceChanges = CustomerServiceFlows
