package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import kotlinx.collections.immutable.ImmutableList

internal class IndexedItemRenderer(
    val keyFunction: Function2<Int, SubCategorySliderTitle, Any>,
    val items: ImmutableList<SubCategorySliderTitle>,
) : (Int) -> Any {
    /**
     * Reads items[p1] and passes both to keyFunction; out-of-range p1 throws.
     */
    override fun invoke(p1: Int): Any = keyFunction.invoke(p1, items[p1])
}
