/*
 * Adapts a key function that takes both index and item into the index-only key form that indexed
 * lazy lists use, by looking up the item at that index first.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.collections.immutable.ImmutableList

/**
 * Lambda for item key generation.
 */
internal class ItemKeyLambda(private val keyFactory: Function2<Int, CategoryListItem, Any>, private val items: ImmutableList<CategoryListItem>) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // With CategoryIdSelector as keyFactory, index 3 yields the id of items[3].
        return keyFactory.invoke(index, items[index])
    }
}
