package io.renvanor.customer.feature.profile.customerservice.client

import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData

interface CustomerServiceClient {
    fun isReady(): Boolean
    fun connect()
    fun disconnect()
    /**
     * The outcome comes back as a Result. Custom Smooch fields default to an empty map.
     */
    suspend fun registerCustomer(
        customerProfile: CustomerProfileData?,
        customSmoochFields: Map<String, Any?> = mapOf()
    ): Result<Unit>

    /** The chat screen's names: the chat is available once it is ready, and starting connects it. */
    fun isAvailable(): Boolean = isReady()
    fun start() = connect()
}
