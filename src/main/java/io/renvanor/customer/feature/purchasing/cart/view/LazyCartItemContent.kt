/*
 * Supplies the composable content for one free-product list item. It reads the product at the
 * given index and shows a CartProductRowContent inside an indexed test tag. The products and click
 * callback are fixed when it is constructed.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagComposables
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class LazyCartItemContent(
    private val products: List<ProductSummaryUi>,
    private val onItemClick: (String) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit
{
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int)
    {
        // Bits in changed that are already set are kept. When the scope or index slot is unset,
        // the composer is asked whether that argument changed: scope sets 4 or 2, index sets 32 or
        // 16.
        var dirty = changed
        if ((changed and 14) == 0)
        {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 112) == 0)
        {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The group is skipped only when dirty masked with 731 equals 146 and the composer is
        // skipping. For example, changed=128 with the scope and index both unchanged gives
        // 128|2|16=146.
        if ((dirty and 731) == 146 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {
            // index must be within products. The item is read fresh on each recomposition that is
            // not skipped.
            val item = products[index]
            TestTagComposables.IndexedTestTag(
                tag = androidx.compose.ui.text.input.o.r(R.string.test_tag_cart_free_products_item, composer),
                index = index,
                content = com.google.android.gms.common.wrappers.a.A(composer, 769921252, CartProductRowContent(
                    product = item,
                    onClick = onItemClick
                )),
                composer = composer,
                changed = (((dirty and 112) or (dirty and 14)) and 112) or 384
            )
        }
    }
}
