/*
 * Builds the product screen's Content state from loaded product details, cart counts and
 * favourites. The companion's quantity check decides whether the product is limited. That one flag
 * sets the stock flag sent to cart validation, the availability in removal tracking and the add
 * button state. Recommendations become cards through ProductPresentationMapper, each with its own
 * favourite flag and cart count. Prices carry a trailing asterisk depending on the country code.
 */
package io.renvanor.customer.feature.product

import androidx.appcompat.a
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartProductTrackingMetaData
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.product.domain.ProductDetails
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.component.AddRemoveState
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.min

/**
 * Each call of toContent depends only on its arguments and the injected presentation mapper; it
 * keeps nothing between calls.
 */
class ProductDetailsMapper(
    private val stringResources: ProductCardDescriptions,
    private val mappers: ProductPresentationMapper,
) {

    companion object {

        /**
         * True when out of stock, or when none is in the cart (availableQuantity 0) and minQuantity
         * exceeds min(maxQuantity, onHand). For example, min 2, max 5, onHand 1 give 2 > 1, so true;
         * min 1, max 10, onHand 40 give 1 > 10, so false.
         */
        fun isQuantityLimited(product: Product, availableQuantity: Int): Boolean {
            return product.isOutOfStock || (availableQuantity == 0 &&
                    product.minQuantity > min(product.maxQuantity, product.onHand))
        }
    }

    /**
     * The screen state of a loaded product: [inCart] holds the cart counts by product id and
     * [favorites] the favourite ids. Prices get a trailing "*" unless the store's country is 8.
     */
    fun toContent(
        productDetails: ProductDetails,
        inCart: Map<String, Int>,
        favorites: Set<String>,
        countryCode: Int,
        displayPaymentMethodsAndFees: Boolean,
    ): ProductDetailsState.Content {
        val product = productDetails.product
        // A product absent from inCart counts as 0, which lets the zero-quantity branch of
        // isQuantityLimited apply.
        val quantity = inCart[product.id] ?: 0
        val limited = isQuantityLimited(product, quantity)
        // The summary copies the product field by field. Cart validation gets a copy with the
        // limited flag as isOutOfStock. The bundle mapping below uses it unchanged, with favourite
        // false and the product's own cart count.
        val summary = ProductSummary(
            id = product.id, sku = product.sku, thumbnails = product.thumbnails, brand = product.brand,
            name = product.name, caption = product.caption, badges = product.badges, labels = product.labels,
            price = product.price, discountInfo = product.discountInfo, minQuantity = product.minQuantity,
            maxQuantity = product.maxQuantity, isOutOfStock = product.isOutOfStock, isLegalAge = product.isLegalAge,
            isExcludedFromPromotion = product.isExcludedFromPromotion, onHand = product.onHand,
            isBundle = product.isBundle, bundleProducts = product.bundleProducts,
        )
        // The same flag goes to every card mapping, so recommendation and bundle prices follow the
        // main price's asterisk rule.
        val withAsterisk = countryCode != 8
        // Each recommendation card looks up its own favourite flag and cart count, with 0 when its
        // id is not in inCart.
        fun cards(products: List<ProductSummary>) = products.map {
            mappers.toPresentationModel(it, it.id in favorites, inCart[it.id] ?: 0, withAsterisk)
        }.toImmutableList()
        // A limited product reaches cart validation as out of stock and is tracked as unavailable.
        // For example, with min 2, max 5, onHand 1 and nothing in the cart, isOutOfStock becomes
        // true and available becomes false, even when the product itself is not out of stock.
        return ProductDetailsState.Content(
            id = product.id,
            name = product.name,
            brand = product.brand?.name,
            caption = product.caption,
            price = if (withAsterisk) "${product.price.formatted}*" else product.price.formatted,
            priceWithoutDiscount = product.discountInfo?.originalPrice?.formatted,
            images = product.images,
            badges = a.o(product.badges),
            labels = product.labels.map(mappers::toProductLabel),
            warning = product.warning,
            description = product.description,
            information = product.information,
            isFavorite = product.id in favorites,
            complementaryRecommendations = cards(productDetails.complementaryRecommendations),
            similarRecommendations = cards(productDetails.similarRecommendations),
            cartValidationData = CartValidationData(summary.copy(isOutOfStock = limited)),
            removeFromCartData = RemoveFromCartData(
                productId = product.id,
                minQuantity = product.minQuantity,
                trackingMetaData = RemoveFromCartProductTrackingMetaData(
                    productName = product.name,
                    price = product.price.unsafeValue,
                    discount = product.discountInfo?.discount,
                    available = !limited,
                ),
            ),
            displayPaymentMethodsAndFees = displayPaymentMethodsAndFees,
            // A limited product shows Idle even when it is not in the cart; adding stays enabled
            // only while the quantity is below both maxQuantity and onHand.
            addToCartButtonState = when {
                // Once the product is in the cart, limited holds only when it is out of stock.
                // With min 2, max 5, onHand 1 and quantity 1, the state is AddRemove with
                // addEnabled false, since 1 < min(5, 1) fails. Quantity 3 with max 5 and onHand 10
                // gives addEnabled true.
                limited -> AddRemoveState.Idle
                quantity == 0 -> AddRemoveState.Initial
                else -> AddRemoveState.AddRemove(
                    addEnabled = quantity < min(product.maxQuantity, product.onHand),
                    numberOfItems = quantity,
                )
            },
            isBundle = product.isBundle,
            bundleProducts = mappers.toPresentationModel(summary, false, quantity, withAsterisk).bundleProducts,
        )
    }
}
