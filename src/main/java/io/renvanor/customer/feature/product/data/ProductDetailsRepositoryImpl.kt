package io.renvanor.customer.feature.product.data

import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.product.domain.ProductDetails
import io.renvanor.customer.feature.product.domain.ProductDetailsRepository
import io.renvanor.graphql.ProductDetailsQuery
import io.renvanor.network.model.Result

/**
 * The ApolloClient is supplied through the constructor.
 */
internal class ProductDetailsRepositoryImpl(
    private val apiClient: ApolloClient,
) : ProductDetailsRepository {

    override suspend fun getProductDetails(
        productId: String,
        storeId: String,
        excludedProductIds: List<String>,
    ): Result<ProductDetails> {
        // Each argument is passed unchanged into the query variable of the same role: id, storeId
        // and excludedProductIds.
        val query = ProductDetailsQuery(
            id = productId,
            storeId = storeId,
            excludedProductIds = excludedProductIds,
        )
        return apiClient.I(
            query,
            mapper = ProductDetailsMapper,
        )
    }
}
