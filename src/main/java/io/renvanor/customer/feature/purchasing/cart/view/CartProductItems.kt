/*
 * Supplies the content for each indexed product entry of the cart's lazy list. It picks the
 * product at the given index and draws it with cartProductItem inside an IndexedTestTag built from
 * R.string.test_tag_cart_products_item and the index. onProductClick receives the row's actions.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.IndexedTestTag
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartProductItems(private val products: List<ProductSummaryUi>, private val onProductClick: (CartScreenAction) -> Unit): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 731 masks bits 0, 1, 3, 4, 6, 7 and 9, and 146 also needs bit 7 set. Example: changed =
        // 128 with itemScope and index unchanged gives dirty 2 or 16 or 128 = 146, so the row is
        // skipped while the composer is skipping. changed = 0 gives 18, which never matches, so
        // the row runs.
        if ((dirty and 731) != 146 || !composer.skipping) {
            // The index must be valid for products or this throws.
            val product = products[index]
            // The final argument reduces to (dirty and 112) or 384, so only the index's change bits
            // reach IndexedTestTag.
            IndexedTestTag(androidx.compose.ui.text.input.o.r(R.string.test_tag_cart_products_item, composer), index, com.google.android.gms.common.wrappers.a.A(composer, -863590263, { contentComposer: Composer, contentChanged: Int ->
                if ((contentChanged and 11) != 2 || !contentComposer.skipping) {
                    // This runs unless the content's changed, masked with 11, equals 2 while
                    // skipping. product was captured from this call's index lookup, so the row
                    // draws that product.
                    cartProductItem(product, onProductClick, contentComposer, 8)
                } else {
                    contentComposer.skipToGroupEnd()
                }
            }), composer, ((dirty and 112) or (dirty and 14)) and 112 or 384)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
