/*
 * Supplies the stable key for each category list item by returning the item's id and ignoring its
 * index, so keys follow items rather than positions.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * Key function for category list items.
 */
internal object CategoryIdSelector : Lambda<Any>(2), Function2<Int, CategoryListItem, Any> {
    /**
     * Two items with equal ids yield equal keys.
     */
    override fun invoke(index: Int, item: CategoryListItem) = item.id
}
