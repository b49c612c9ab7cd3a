/*
 * Implements the best-sellers repository by sending the store's best-sellers query through the
 * injected Apollo client and mapping the response with BestsellersMapper.
 */
package io.renvanor.customer.common.bestsellers.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.bestsellers.domain.BestsellersRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.graphql.BestSellersQuery
import io.renvanor.network.model.Result
import androidx.compose.animation.core.I

class BestsellersRepositoryImpl(
    val apolloClient: ApolloClient,
) : BestsellersRepository {

    /**
     * Each call builds a new query keyed by storeId and passes it, with the client and mapper, to
     * the shared helper.
     */
    override suspend fun refresh(storeId: String): Result<List<ProductSummary>> =
        I(apolloClient = apolloClient, query = BestSellersQuery(storeId = storeId), mapper = BestsellersMapper)
}
