/*
 * Adapts a key function and an immutable list of slider titles into a one-argument index function,
 * so any caller that needs an index-to-key lambda gets keyFunction's result for the item at that
 * position.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import kotlinx.collections.immutable.ImmutableList

internal class IndexedItemRenderer(
    val keyFunction: Function2<Int, SubCategorySliderTitle, Any>,
    val items: ImmutableList<SubCategorySliderTitle>,
) : (Int) -> Any {
    /**
     * Reads items[index] and passes both to keyFunction; out-of-range index throws.
     */
    override fun invoke(index: Int): Any = keyFunction.invoke(index, items[index])
}
