package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle

/**
 * The key is the item's id alone; the index p1 is ignored.
 */
internal object ItemKeyFunction :
    Function2<Int, SubCategorySliderTitle, Any> {
    override fun invoke(
        p1: Int,
        item: SubCategorySliderTitle,
    ): Any = item.id
}
