/*
 * Registers the current customer with the customer-service client, attaching metadata from an
 * optional order plus static metadata. update first checks the active network through the held
 * Context and returns NoNetwork before any other call when offline. Otherwise it reads the
 * profile, builds the metadata map and maps the client's success flag to Updated or NotUpdated.
 * prepareMetaMap is public and can also be called on its own.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

import android.content.Context
import android.net.ConnectivityManager
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient
import io.renvanor.customer.feature.profile.customerservice.data.MetadataRepositoryImpl

/** The home container view model's name for the conversation update its chat button runs. */
typealias CustomerServiceDomain = UpdateConversationUseCase

class UpdateConversationUseCase(
    metaSource: MetadataRepositoryImpl,
    private val customerRepository: CustomerRepository,
    private val customerServiceClient: CustomerServiceClient,
    private val appContextHolder: AppContextHolder,
) {

    /**
     * Stored as the memberless interface, so prepareMetaMap must cast back to
     * MetadataRepositoryImpl.
     */
    private val metaSource: CustomerServiceMetaSource = metaSource

    suspend fun update(order: OrderDomainModel?): UpdateResult {
        val connectivityManager =
            appContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A missing network and one that is present but not connected both count as offline.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return UpdateResult.NoNetwork
        }

        // The profile may be null and is passed to the client as it is.
        val profile = customerRepository.getCurrentProfile()

        val metaMap = prepareMetaMap(order)

        // The client's result is passed through as Updated or NotUpdated.
        val updated = customerServiceClient.registerCustomer(profile, metaMap)
        return if (updated.isSuccess) {
            UpdateResult.Updated
        } else {
            UpdateResult.NotUpdated
        }
    }

    suspend fun prepareMetaMap(order: OrderDomainModel?): Map<String, String?> {
        return buildMap {
            order?.let {
                val storeInfo = it.storeInfo
                val orderMeta = mapOf(
                    "orderId" to it.orderNumber,
                    "storeName" to storeInfo.name,
                    "country" to storeInfo.country,
                    "city" to storeInfo.city
                )

                putAll(orderMeta)
            }
            // Static entries go in after the order's, so any shared key takes the static value.
            // For example, if both have "country", the static one wins. With a null order, only
            // the static entries appear.
            val staticMeta = (metaSource as MetadataRepositoryImpl).getMetadata()
            putAll(staticMeta)
        }
    }

    sealed interface UpdateResult {
        object Updated : UpdateResult
        object NoNetwork : UpdateResult
        object NotUpdated : UpdateResult
    }
}
