package io.renvanor.customer.feature.categorydetails.domain

import io.renvanor.customer.feature.categorydetails.domain.model.CategoryDetails
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.network.model.Result

interface CategoriesRepository {
    suspend fun getCategories(): Result<List<CategoryPreview>>

    suspend fun getCategoryDetails(categoryId: String): Result<CategoryDetails>
}

/** The same repository under the name the category view models take it by. */
typealias CategoryDetailsRepository = CategoriesRepository
