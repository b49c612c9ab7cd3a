/*
 * Loads suggested impulse products for the cached store, leaving out the given product ids, and
 * reduces the result to one of four outcomes. A cached store is needed first; without one it
 * returns Failure before any request is made. Only a list of at least three products is written to
 * the shared ImpulseStore. After Success, callers read the products from that store, not from the
 * return value. Request errors are logged with cause details and also become Failure.
 */
package io.renvanor.customer.feature.impulse.domain.usecase

import androidx.compose.animation.core.t1
import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.feature.impulse.data.ImpulseProductsMapper
import io.renvanor.customer.feature.impulse.data.ImpulseRepositoryImpl
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.domain.ImpulseDomain
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.ImpulseQuery
import io.renvanor.network.model.Result

/**
 * impulseDataSource must be an ImpulseRepositoryImpl, because invoke casts it to reach its
 * apolloClient.
 */
internal class FetchImpulseProductsUseCase(
    private val impulseStore: ImpulseStore,
    private val storeRepository: StoreRepository,
    private val logger: CoreLogger,
    private val impulseDataSource: ImpulseDomain,
) {
    /**
     * Success means ImpulseStore now holds the new products. Empty means zero products came back
     * and TooFew means one or two. Failure means there was no cached store or the request failed.
     */
    sealed interface Outcome {
        object Success : Outcome
        object Empty : Outcome
        object TooFew : Outcome
        object Failure : Outcome
    }

    /**
     * Passed as the tag on every log call in this class, so all impulse fetch logs can be filtered
     * together.
     */
    private val logTag = "impulse"

    // The cart view model's form of the call.
    suspend fun check(productIds: List<String>) = invoke(ArrayList(productIds))

    /**
     * productIds goes into the query as excludedProductIds, so products already listed are not
     * suggested again.
     */
    suspend operator fun invoke(productIds: ArrayList<String>): Outcome {
        val store = storeRepository.getCachedStore()
        // Without a store id the query cannot be built, so the method stops here and ImpulseStore
        // keeps its previous products.
        if (store == null) {
            logger.warn("Unable to get the store from the storeRepository", logTag)
            return Outcome.Failure
        }
        // Runs the impulse query for the current store and maps the response to the product list
        val fetchImpulseResp = t1.I(
            (impulseDataSource as ImpulseRepositoryImpl).apolloClient,
            ImpulseQuery(excludedProductIds = productIds, storeId = store.id),
            mapperFunction = ImpulseProductsMapper,
        )
        return when (fetchImpulseResp) {
            is Result.Error.HttpFail -> {
                // A null code or message is replaced with "n/a", so every value in the details map
                // is a string.
                logger.warn(
                    message = "An error occurred while fetching impulse products",
                    tag = logTag,
                    details = mapOf(
                        "cause" to "HttpFail",
                        "code" to (fetchImpulseResp.code ?: "n/a"),
                        "message" to (fetchImpulseResp.message ?: "n/a"),
                    )
                )
                return Outcome.Failure
            }

            // An unknown error is logged with the cause "NetworkFail", which separates it from
            // HTTP failures in the logs.
            Result.Error.UnknownError -> {
                logger.warn(
                    message = "An error occurred while fetching impulse products",
                    tag = logTag,
                    details = mapOf(
                        "cause" to "NetworkFail",
                    )
                )
                return Outcome.Failure
            }

            is Result.Success -> {
                val fetchImpulseProductsResponse = fetchImpulseResp.value
                return when {
                    // Emptiness is checked before the size rule, so zero products gives Empty
                    // rather than TooFew.
                    fetchImpulseProductsResponse.isEmpty() -> {
                        logger.debug(
                            message = "An empty list has been received while fetching impulse products",
                            tag = logTag,
                        )
                        Outcome.Empty
                    }

                    // With the limit of 3, two products give TooFew and three go on to Success.
                    fetchImpulseProductsResponse.size < 3 -> {
                        logger.debug(
                            message = "A list has been received with to few products while fetching impulse products",
                            tag = logTag,
                            mapOf("productsCount" to fetchImpulseProductsResponse.size.toString())
                        )
                        Outcome.TooFew
                    }

                    else -> {
                        // This is the only branch that replaces the stored products; on every
                        // other outcome the old list stays in place.
                        impulseStore.products = fetchImpulseProductsResponse
                        Outcome.Success
                    }
                }
            }
        }
    }
}

/** The cart view model's name for this use case. */
internal typealias ImpulseUseCase = FetchImpulseProductsUseCase
