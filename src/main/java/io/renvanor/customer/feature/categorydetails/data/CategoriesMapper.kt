/*
 * Maps a categories query response to previews of the closest provisioning store's categories,
 * keeping their order. A null response, store or list fails requireNotNull, and an imageUrl that
 * is not a String becomes an empty string.
 */
package io.renvanor.customer.feature.categorydetails.data

import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.graphql.CategoriesQuery

internal class CategoriesMapper(private val owner: CategoriesRepositoryImpl) :
    (CategoriesQuery.CategoriesQueryData?) -> List<CategoryPreview> {

    override fun invoke(input: CategoriesQuery.CategoriesQueryData?): List<CategoryPreview> {
        return input?.closestProvisioningStore?.categories
            .let { requireNotNull(it) }
            .map { CategoryPreview(id = it.id, name = it.name, imageUrl = (it.imageUrl as? String) ?: "") }
    }
}
