/*
 * Turns a category details query response into CategoryDetails. It copies the id and name of the
 * category and of each sub-category in order, and converts every product with s0. A null response
 * or a null categoryInStore fails requireNotNull and throws IllegalArgumentException from invoke.
 */
package io.renvanor.customer.feature.categorydetails.data

import com.google.android.gms.common.wrappers.s0
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryDetails
import io.renvanor.customer.feature.categorydetails.domain.model.SubCategory
import io.renvanor.graphql.CategoryDetailsQuery

internal class CategoryDetailsMapper(private val owner: CategoriesRepositoryImpl) :
    (CategoryDetailsQuery.Data?) -> CategoryDetails {

    override fun invoke(input: CategoryDetailsQuery.Data?): CategoryDetails {
        // An empty sub-category or product list maps to an empty list, not a failure.
        return input?.categoryInStore
            .let { requireNotNull(it) }
            .let { category ->
                CategoryDetails(
                    id = category.id,
                    name = category.name,
                    subCategories = category.subCategories.map { subCategory ->
                        SubCategory(
                            id = subCategory.id,
                            name = subCategory.name,
                            products = subCategory.products.map { product ->
                                product.s0()
                            }
                        )
                    }
                )
            }
    }
}
