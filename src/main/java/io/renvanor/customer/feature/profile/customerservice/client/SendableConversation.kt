package io.renvanor.customer.feature.profile.customerservice.client

/**
 * A customer-service conversation the customer writes in; its MessageListener is what
 * CustomerServiceFlows.typingStatus hands on.
 */
interface SendableConversation {
    interface MessageListener
}
