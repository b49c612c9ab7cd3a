package io.renvanor.customer.feature.product

import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import kotlin.math.min

class ProductDetailsMapper(
    private val stringResources: ProductCardDescriptions,
    private val mappers: ProductPresentationMapper,
) {

    companion object {

        /**
         * True when out of stock, or when nothing is available and maxQuantity exceeds
         * min(minQuantity, onHand). For example, max 5, min 2, onHand 1 and available 0 give 5 >
         * 1, so true.
         */
        fun isQuantityLimited(product: Product, availableQuantity: Int): Boolean {
            return product.isOutOfStock || (availableQuantity == 0 &&
                    product.maxQuantity > min(product.minQuantity, product.onHand))
        }
    }


}
