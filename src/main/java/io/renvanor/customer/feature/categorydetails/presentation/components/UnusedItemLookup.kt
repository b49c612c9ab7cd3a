package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import kotlinx.collections.immutable.ImmutableList

internal class UnusedItemLookup(
    val items: ImmutableList<SubCategorySliderTitle>,
) : (Int) -> Any? {
    /**
     * Always returns null, yet an index outside items still throws.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index but yields no value for it.
        items[index]
        return null
    }
}
