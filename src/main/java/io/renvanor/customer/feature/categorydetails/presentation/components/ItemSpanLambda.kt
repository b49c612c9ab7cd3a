/*
 * Adapts a span function that needs the item itself into the index-only span form of lazy grids.
 * It looks the item up in items and passes the span scope through unchanged.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.collections.immutable.ImmutableList

/**
 * Lambda for item span configuration.
 */
internal class ItemSpanLambda(private val spanFactory: Function3<LazyGridItemSpanScope, Int, CategoryListItem, GridItemSpan>, private val items: ImmutableList<CategoryListItem>) :
    Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // With GridItemSpanLambda as spanFactory and a maxLineSpan of 2, a title at this index
        // gets span 2 and a product gets span 1.
        return spanFactory.invoke(spanScope, index, items[index])
    }
}
