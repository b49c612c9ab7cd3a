package io.renvanor.customer.feature.profile.customerservice.domain

import io.renvanor.network.model.Result

interface CustomerServiceTokenSource {
    /**
     * Failures come back inside the network Result instead of being thrown.
     */
    suspend fun fetchToken(): Result<String>
}

/** The FAQ address's source under the name the profile summary's view model takes it by. */
typealias FaqRepository = CustomerServiceTokenSource
