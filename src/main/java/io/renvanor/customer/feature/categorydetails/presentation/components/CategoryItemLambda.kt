/*
 * Draws one entry of the category list. Product items become a ProductCard wired to the action
 * callback, listener and colors, and subcategory titles become a SectionTitle. Any other item
 * emits an empty group. Each branch opens its own replaceable group with a distinct key, so a
 * switch between item kinds replaces the group instead of reusing the previous kind's slots.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * flags holds the outer changed bits, and only the ranges shifted into the ProductCard call are
 * read from it.
 */
internal class CategoryItemLambda(private val item: CategoryListItem, private val onClick: @ParameterName(name = "action") (action: CategoryDetailsAction) -> kotlin.Unit, private val callbacks: ProductClickListener, private val colors: n6, private val flags: Int) :
    Lambda<kotlin.Unit>(2), Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x0000000b) xor 0x00000002) != 0 || !composer.skipping) {
            when {
                item is CategoryListItem.ProductItem -> {
                    composer.startReplaceableGroup(-1728193344)
                    val product = item.product
                    // The last argument repacks bits from flags, and 8 is always set. For flags =
                    // 0x380000: shr 18 and 0x70 gives 0, shr 12 and 0x380 gives 0x380, and shr 15
                    // and 0x1c00 gives 0, so ProductCard receives 0x388.
                    ProductCard(
                        product = product,
                        onClick = onClick,
                        callbacks = callbacks,
                        colors = colors,
                        composer,
                        (flags shr 18 and 0x70) or 8 or (flags shr 12 and 0x380) or (flags shr 15 and 0x1c00)
                    )
                    composer.endReplaceableGroup()
                }

                // The title is passed by name, and the first argument is the fixed value 0.
                item is CategoryListItem.SubCategoryTitle -> {
                    composer.startReplaceableGroup(-1728192967)
                    SectionTitle(0, composer, title = item.title)
                    composer.endReplaceableGroup()
                }

                else -> {
                    // Other item kinds draw nothing but still open and close a group, which keeps
                    // the group structure the same on every pass.
                    composer.startReplaceableGroup(-1728192869)
                    composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
