/*
 * Fetches product lists for the see-all screen and wraps each successful list in a
 * SeeAllDomainEntity with the matching SeeAllTitle. Every method takes one of the constructor
 * sources and casts it to a concrete class to reach its apolloClient. It then hands a GraphQL
 * query plus a mapper to I; for product recommendations it calls fetchItems instead. Success
 * values become the entity's products, while Result.Error values are returned unchanged. The
 * methods share no mutable state and can be called in any order. Titles are fixed per method,
 * except for the section's own text and the caller-supplied recommendation title.
 */
package io.renvanor.customer.feature.seeall.domain

import androidx.compose.animation.core.I
import io.renvanor.customer.common.bestsellers.data.BestsellersMapper
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.common.bestsellers.domain.BestsellersRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.search.data.SearchProductsDataSource
import io.renvanor.customer.feature.search.data.SearchSuggestionListMapper
import io.renvanor.customer.feature.search.domain.SearchProductsRepository
import io.renvanor.customer.feature.seeall.data.SeeAllDataSource
import io.renvanor.customer.feature.seeall.data.SeeAllFragmentListMapper
import io.renvanor.customer.feature.seeall.data.SeeAllItemListMapper
import io.renvanor.customer.feature.seeall.data.SeeAllResultMapper
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.graphql.BestSellersQuery
import io.renvanor.graphql.PDPRecommendationsQuery
import io.renvanor.graphql.PersonalProductRecommendationsQuery
import io.renvanor.graphql.ProductSectionQuery
import io.renvanor.graphql.RecentlyOrderedProductsQuery
import io.renvanor.network.model.Result
import timber.log.Timber

/**
 * Sources are typed by interface, but every method below casts its source to one particular class,
 * so a source of any other class makes that method throw ClassCastException.
 */
class SeeAllDataProvider(
    val productSource: SeeAllProductSource,
    private val recommendationSource: SeeAllRecommendationSource,
    private val searchSource: SearchProductsRepository,
    private val bestSellersSource: BestsellersRepository
) {

    /**
     * Uses the section's server title as free text: a section titled Weekly picks with three
     * products yields TextSectionTitle("Weekly picks") and those same three products.
     */
    suspend fun getProductSection(
        productSectionId: String,
        storeId: String
    ): Result<SeeAllDomainEntity> {
        // Only this query and the personalised one pass retry = 1; the others leave it unset.
        val result = I(
            apolloClient = (productSource as SeeAllDataSource).apolloClient,
            query = ProductSectionQuery(productSectionId = productSectionId, storeId = storeId),
            mapper = SeeAllResultMapper(),
            retry = 1
        )
        // The type argument on Success is not checked at runtime; only the Success case itself is
        // tested, and the value's type comes from the mapper.
        return when (result) {
            is Result.Success<ProductSection> -> Result.Success(
                SeeAllDomainEntity(
                    SeeAllTitle.TextSectionTitle(result.value.title),
                    products = result.value.products
                )
            )

            is Result.Error -> result
        }
    }

    suspend fun getProductRecommendations(
        serverIds: ArrayList<String>,
        productIds: List<String>,
        storeId: String,
        fetchType: Int,
        title: SeeAllTitle
    ): Result<SeeAllDomainEntity> {
        return when (val result = (recommendationSource as SimilarItemsDataSource).fetchItems(
            productInternalIds = serverIds,
            ids = productIds,
            storeInternalId = storeId,
            type = fetchType
        )) {
            is Result.Success -> Result.Success(
                SeeAllDomainEntity(
                    title = title,
                    products = result.value
                )
            )

            is Result.Error -> result
        }
    }

    /**
     * serverIds are sent as excludedProductIds, and fetchType reaches only the mapper, not the
     * query.
     */
    suspend fun getPDPRecommendations(
        serverIds: ArrayList<String>,
        productId: String,
        storeId: String,
        fetchType: Int,
        title: SeeAllTitle
    ): Result<SeeAllDomainEntity> {
        val result = I(
            apolloClient = (recommendationSource as SimilarItemsDataSource).apolloClient,
            query = PDPRecommendationsQuery(
                productId = productId,
                storeId = storeId,
                excludedProductIds = serverIds
            ),
            mapper = SeeAllFragmentListMapper(fetchType)
        )
        return when (result) {
            is Result.Success<List<ProductSummary>> -> Result.Success(
                SeeAllDomainEntity(title, result.value)
            )

            is Result.Error -> result
        }
    }

    /**
     * Borrows the search source's apolloClient, maps the rows with SearchSuggestionListMapper and
     * always titles the result RecentlyOrderedTitle.
     */
    suspend fun getRecentlyOrderedProducts(storeId: String):
            Result<SeeAllDomainEntity> {
        val result = I(
            apolloClient = (searchSource as SearchProductsDataSource).apolloClient,
            query = RecentlyOrderedProductsQuery(storeId = storeId),
            mapper = SearchSuggestionListMapper()
        )
        return when (result) {
            is Result.Success<List<ProductSummary>> -> Result.Success(
                SeeAllDomainEntity(
                    SeeAllTitle.RecentlyOrderedTitle,
                    result.value
                )
            )

            is Result.Error -> result
        }
    }
    /**
     * Uses the same recommendation client as getPDPRecommendations but sends no exclusions or
     * fetch type; the result is always titled PersonalisedTitle.
     */
    suspend fun getPersonalisedRecommendations(
        storeId: String
    ): Result<SeeAllDomainEntity> {
        Timber.d("Getting recommendations for Store: $storeId")
        val result = I(
            apolloClient = (recommendationSource as SimilarItemsDataSource).apolloClient,
            query = PersonalProductRecommendationsQuery(
                storeId = storeId,
            ),
            mapper = SeeAllItemListMapper(),
            retry = 1
        )
        return when (result) {
            is Result.Success<List<ProductSummary>> -> Result.Success(
                SeeAllDomainEntity(
                    SeeAllTitle.PersonalisedTitle,
                    result.value
                )
            )

            is Result.Error -> result
        }
    }

    suspend fun getBestSellersRecommendations(
        storeId: String
    ): Result<SeeAllDomainEntity> {
        // let only scopes the cast so that its apolloClient can be passed on; BestsellersMapper is
        // passed as an object rather than constructed like the other mappers.
        val result =  (bestSellersSource as BestsellersRepositoryImpl).let {
            I(
                apolloClient = it.apolloClient,
                query = BestSellersQuery(storeId = storeId),
                mapper = BestsellersMapper
            )
        }
        return when (result) {
            is Result.Success<List<ProductSummary>> -> Result.Success(
                SeeAllDomainEntity(
                    SeeAllTitle.BestSellersTitle,
                    result.value
                )
            )

            is Result.Error -> result
        }
    }
}
