package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.IndexedTestTag
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartProductItems(private val products: List<ProductSummaryUi>, private val onProductClick: (CartScreenAction) -> Unit): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var i = p4
        // Scope change bits live under mask 14 and index bits under mask 112; unknown bits are
        // resolved by asking the composer.
        if ((p4 and 14) == 0) {
            i = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 112) == 0) {
            i = i or (if (p3.changed(p2)) 32 else 16)
        }
        // Skips only when the combined bits match the unchanged pattern 146 and the composer
        // allows it.
        if ((i and 731) != 146 || !p3.skipping) {
            // p2 must be a valid index into products or this throws.
            val product = products[p2]
            // The final argument reduces to (i and 112) or 384, so only the index's change bits
            // reach IndexedTestTag.
            IndexedTestTag(androidx.compose.ui.text.input.o.r(R.string.test_tag_cart_products_item, p3), p2, com.google.android.gms.common.wrappers.a.A(p3, -863590263, { p5: Composer, p6: Int ->
                if ((p6 and 11) != 2 || !p5.skipping) {
                    cartProductItem(product, onProductClick, p5, 8)
                } else {
                    p5.skipToGroupEnd()
                }
            }), p3, ((i and 112) or (i and 14)) and 112 or 384)
        } else {
            p3.skipToGroupEnd()
        }
    }
}
