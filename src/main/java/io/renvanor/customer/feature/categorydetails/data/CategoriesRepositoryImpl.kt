package io.renvanor.customer.feature.categorydetails.data

import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.categorydetails.domain.CategoriesRepository
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryDetails
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.CategoriesQuery
import io.renvanor.graphql.CategoryDetailsQuery
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.network.model.Result

internal class CategoriesRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository
) : CategoriesRepository {

    override suspend fun getCategories(): Result<List<CategoryPreview>> {
        // The !! throws NullPointerException when the customer has no saved address, so an address
        // must be set before this is called. Unlike getCategoryDetails, this method returns no
        // error value for its missing prerequisite.
        val latLng = customerRepository.getAddress()!!.location
        val location = GeoLocationInput(latLng.latitude, latLng.longitude)
        val query = CategoriesQuery(location = location)
        val mapper = CategoriesMapper(this)
        return I(apolloClient = apolloClient, query = query, mapper = mapper)
    }

    /**
     * Fetches a category of the current store with its sub-categories and their products; without a
     * current store there is nothing to fetch and the result is an UnknownError.
     */
    override suspend fun getCategoryDetails(categoryId: String): Result<CategoryDetails> {
        val store = storeRepository.getCurrentStore() ?: return Result.Error.UnknownError
        return I(apolloClient = apolloClient, query = CategoryDetailsQuery(categoryId, store.id), mapper = CategoryDetailsMapper(this))
    }
}
