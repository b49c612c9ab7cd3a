/*
 * Calls SubCategorySlider again with the list state, categories and tab listener it was built
 * with, so the slider can be recomposed on its own.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlinx.collections.immutable.ImmutableList

/**
 * Restart lambda that recomposes the sub-category slider.
 */
internal class CategoryListContentLambda(private val lazyListState: LazyListState, private val categories: ImmutableList<SubCategorySliderTitle>, private val tabListener: CategoryTabListener, private val changedBits: Int) : Lambda<kotlin.Unit>(2),
    Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. Each call passes the stored changedBits with the
        // 0x01 bit or-ed in.
        SubCategorySlider(lazyListState, categories, tabListener, composer, changedBits or 0x00000001)
    }
}
