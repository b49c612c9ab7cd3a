package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle

/**
 * The key is the item's id alone; the index index is ignored.
 */
internal object ItemKeyFunction :
    Function2<Int, SubCategorySliderTitle, Any> {
    override fun invoke(
        index: Int,
        item: SubCategorySliderTitle,
    ): Any = item.id
}
