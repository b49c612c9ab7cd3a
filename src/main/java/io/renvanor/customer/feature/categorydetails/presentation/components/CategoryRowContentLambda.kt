/*
 * Fills a lazy row with one label button per subcategory slider title. The item count is the size
 * of the list. Keys and content types come from wrapper lambdas that read the same list. Each
 * item's content is a ProductItemLambda wrapped as a tracked composable lambda.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlinx.collections.immutable.ImmutableList

/**
 * Lambda for row content configuration.
 */
internal class CategoryRowContentLambda(private val categories: ImmutableList<SubCategorySliderTitle>, private val tabListener: CategoryTabListener) : Lambda<kotlin.Unit>(1), Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(listScope: LazyListScope) {
        // Builds a new set of wrapper objects on every call, and all of them read the categories
        // list captured at construction.
        listScope.items(
            count = categories.size,
            key = SliderItemKeyLambda(ItemKeyFunction, categories),
            contentType = SliderItemContentTypeLambda(categories),
            itemContent = composableLambdaInstance(-1091073711, true, ProductItemLambda(categories, tabListener))
        )
    }
}
