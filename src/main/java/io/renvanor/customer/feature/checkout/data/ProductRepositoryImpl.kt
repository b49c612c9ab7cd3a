/*
 * Looks up product summaries for one store by id through the injected ApolloClient, passing
 * ProductListMapper to convert the response. An empty id list returns Success with an empty list
 * before any query is built.
 */
package io.renvanor.customer.feature.checkout.data

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.graphql.GetProductsByIdsQuery
import io.renvanor.network.model.Result
import timber.log.Timber

class ProductRepositoryImpl(private val apolloClient: ApolloClient) : ProductLookup {

  override suspend fun fetchProducts(
    storeId: String,
    productIds: List<String>,
    aggressiveRetry: Boolean
  ): Result<List<ProductSummary>> {
    if (productIds.isEmpty()) return Result.Success(emptyList())

    // The whole id list is logged at debug level, so a large request makes a long log line.
    Timber.d("Getting products $productIds with Store: $storeId")

    // aggressiveRetry raises maxAttempts from 1 to 4.
    return t1.I(
      apolloClient = apolloClient,
      apolloCall = GetProductsByIdsQuery(storeId, productIds),
      maxAttempts = if (aggressiveRetry) 4 else 1,
      mapperFunction = ProductListMapper
    )
  }
}
