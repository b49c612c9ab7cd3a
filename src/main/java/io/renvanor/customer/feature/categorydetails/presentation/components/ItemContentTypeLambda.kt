/*
 * Maps a list index to a content type string, either "Product" or "Title", so the lazy layout can
 * tell items of the two kinds apart.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlinx.collections.immutable.ImmutableList

/**
 * Lambda for item content type determination.
 */
internal class ItemContentTypeLambda(private val items: ImmutableList<CategoryListItem>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): String {
        // An index outside items throws from the list lookup before any type is chosen.
        return when (items[index]) {
            is CategoryListItem.Product -> "Product"
            is CategoryListItem.SubCategoryTitle -> "Title"
        }
    }
}
