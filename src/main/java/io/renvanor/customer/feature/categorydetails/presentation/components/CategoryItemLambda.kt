package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * Content for one grid cell: a ProductCard for products, a SectionTitle for sub-category titles.
 */
internal class CategoryItemLambda(private val item: CategoryListItem, private val onClick: @ParameterName(name = "action") (action: CategoryDetailsAction) -> kotlin.Unit, private val callbacks: ProductClickListener, private val colors: n6, private val flags: Int) :
    Lambda<kotlin.Unit>(2), Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the flags report no change and the composer allows skipping.
        if (((p2 and 0x0000000b) xor 0x00000002) != 0 || !p1.skipping) {
            when {
                item is CategoryListItem.ProductItem -> {
                    // Each branch opens a group with its own key, so a cell that switches item
                    // type gets a new subtree instead of reusing the old one.
                    p1.startReplaceableGroup(-1728193344)
                    val product = item.product
                    ProductCard(
                        product = product,
                        onClick = onClick,
                        callbacks = callbacks,
                        colors = colors,
                        p1,
                        (flags shr 18 and 0x70) or 8 or (flags shr 12 and 0x380) or (flags shr 15 and 0x1c00)
                    )
                    p1.endReplaceableGroup()
                }

                item is CategoryListItem.SubCategoryTitle -> {
                    p1.startReplaceableGroup(-1728192967)
                    SectionTitle(0, p1, title = item.title)
                    p1.endReplaceableGroup()
                }

                else -> {
                    p1.startReplaceableGroup(-1728192869)
                    p1.endReplaceableGroup()
                }
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
