/*
 * Submits a promo code through a GraphQL mutation and reports the outcome as a kotlin.Result. The
 * input combines the stored device id, the code and the cached store's id, and
 * PromoCodeDataExtractor unwraps the response. Success needs an empty translated-error list.
 * Server errors come back as PromoCodeException, and an error result from the call comes back as
 * CustomerServiceException.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.AddProfilePromoCodeMutation
import io.renvanor.graphql.type.AddProfilePromoCodeInput
import io.renvanor.network.model.Result

class PromoCodeRepository(
    private val apolloClient: ApolloClient,
    preferenceStore: KeyValueDataStore,
    private val storeRepository: StoreRepository,
) {
    private val preferenceStore: KeyValueStore = preferenceStore

    suspend fun addPromoCode(promoCode: String): kotlin.Result<Unit> {
        // A missing DEVICE_ID entry falls back to a fixed placeholder instead of failing.
        val deviceId = preferenceStore.get("DEVICE_ID", String::class) as String? ?: "defaultDeviceId"

        val store = storeRepository.getCachedStore()
        // With no cached store, an empty store id is sent instead of stopping.
        val storeId = store?.id ?: ""

        val input = AddProfilePromoCodeInput(deviceId, promoCode, storeId)

        val result = t1.H(apolloClient, AddProfilePromoCodeMutation(input), PromoCodeDataExtractor)

        return when (result) {
            is Result.Success -> {
                val promoCodeResponse = result.value
                // A successful call can still reject the code; for example, one translated error
                // means failure.
                if (promoCodeResponse.translatedErrors.isEmpty()) {
                    kotlin.Result.success(Unit)
                } else {
                    kotlin.Result.failure(PromoCodeException(promoCodeResponse.translatedErrors))
                }
            }

            is Result.Error -> {
                // The error's details are dropped, and only a bare CustomerServiceException is
                // returned.
                kotlin.Result.failure(CustomerServiceException())
            }
        }

    }
}
