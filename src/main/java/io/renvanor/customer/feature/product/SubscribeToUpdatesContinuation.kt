/*
 * Keeps the product details screen state in sync by combining the loaded product details result
 * with the current per-product cart and favorite actions, and rebuilding the state whenever either
 * source emits. An unknown error becomes the empty state and an HTTP failure the error state. A
 * successful result is turned into a ContentState only while the user is logged in: display
 * fields, cart validation data, removal tracking data, the add/remove button state,
 * recommendations and bundle items. The quantity found for this product among the actions drives
 * the out-of-stock flag, tracking availability and button state together, so these stay
 * consistent.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartProductTrackingMetaData
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.uicore.component.AddRemoveState
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.network.model.Result
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlin.math.min

/**
 * Suspends until the combined flow completes or the calling coroutine is cancelled, so it belongs
 * in a long-lived scope; the empty collectLatest body only drives collection, and all real work
 * happens inside the combine transform.
 */
internal suspend fun ProductDetailsViewModel.`subscribeToUpdates$io$renvanor$customer$feature$product$ProductDetailsViewModel`() {
    // combine first emits only after both productDetailsFlow and combinedState have emitted once,
    // then again on every later emission of either, so uiState is always rebuilt from the latest
    // pair.
    combine(
        productDetailsFlow,
        productActionProcessor.combinedState()
    ) { productDetailsResult, productActions ->
        when (productDetailsResult) {
            is Result.Error.UnknownError -> uiState.value = ProductDetailsState.EmptyState
            is Result.Error.HttpFail -> uiState.value = ProductDetailsState.ErrorState
            is Result.Success -> {
                // When isLoggedIn() returns false, a successful result writes nothing and uiState
                // keeps whatever value it held before.
                if (isLoggedIn()) {
                    val productDetails = productDetailsResult.value
                    // countryCode is passed to both recommendation mappings and also picks the
                    // price format: with a value of 8 the formatted price is shown unchanged, and
                    // any other value appends an asterisk, so "1.99" becomes "1.99*".
                    val countryCode = store.country
                    // Read once per emission from the session, independently of the isLoggedIn()
                    // gate above.
                    val displayPaymentMethodsAndFees = sessionState.isAuthenticated()

                    with(mapper) {
                        val product = productDetails.product
                        // Takes the first action whose productId matches; when none matches it is
                        // null, which the code below treats as quantity 0 and not a favorite.
                        val productEvent = productActions.firstOrNull {
                            it.productId == product.id
                        }

                        // Each emission replaces uiState with a complete new ContentState rather
                        // than updating fields of the previous one.
                        uiState.value = ProductDetailsState.ContentState(
                            id = product.id,
                            name = product.name,
                            brandName = product.brand?.name,
                            caption = product.caption,
                            price = if (countryCode == 8) product.price.formatted else "${product.price.formatted}*",
                            priceWithoutDiscount = product.discountInfo?.originalPrice?.formatted,
                            images = product.images,
                            badges = product.badges.toBadgeItems(),
                            labels = product.labels.map { label ->
                                when (label) {
                                    // The when is the value returned from map, so it must cover
                                    // every Product.Label constant; adding a constant breaks
                                    // compilation until a branch is added here.
                                    Product.Label.NEW -> ProductLabel.New
                                    Product.Label.ORGANIC -> ProductLabel.Organic
                                    Product.Label.VEGAN -> ProductLabel.Vegan
                                    Product.Label.VEGETARIAN -> ProductLabel.Vegetarian
                                    Product.Label.GLUTEN_FREE -> ProductLabel.GlutenFree
                                    Product.Label.LACTOSE_FREE -> ProductLabel.LactoseFree
                                    Product.Label.REGIONAL -> ProductLabel.Regional
                                    Product.Label.FAIRTRADE -> ProductLabel.Fairtrade
                                    Product.Label.SUGAR_FREE -> ProductLabel.SugarFree
                                    Product.Label.HALAL -> ProductLabel.Halal
                                    Product.Label.KOSHER -> ProductLabel.Kosher
                                    Product.Label.ALCOHOL_FREE -> ProductLabel.AlcoholFree
                                }
                            }.toImmutableList(),
                            warning = product.warning,
                            description = product.description,
                            information = product.information,
                            isFavorite = productEvent?.isFavorite ?: false,
                            complementaryProducts = recommendationsMapper.mapRecommendations(
                                productDetails.complementaryRecommendations,
                                productActions,
                                countryCode
                            ).toImmutableList(),
                            similarProducts = recommendationsMapper.mapRecommendations(
                                productDetails.similarRecommendations,
                                productActions,
                                countryCode
                            ).toImmutableList(),
                            cartValidationData = CartValidationData(
                                ProductSummary(
                                    id = product.id,
                                    sku = product.sku,
                                    thumbnails = product.thumbnails,
                                    brand = product.brand,
                                    name = product.name,
                                    caption = product.caption,
                                    badges = product.badges,
                                    labels = product.labels,
                                    price = product.price,
                                    discountInfo = product.discountInfo,
                                    minQuantity = product.minQuantity,
                                    maxQuantity = product.maxQuantity,
                                    isOutOfStock = product.isOutOfStock,
                                    isLegalAge = product.isLegalAge,
                                    isExcludedFromPromotion = product.isExcludedFromPromotion,
                                    onHand = product.onHand,
                                ).copy(isOutOfStock = isQuantityLimited(product, productEvent?.quantity ?: 0))
                            ),
                            trackingMetaData = RemoveFromCartData(
                                productId = product.id,
                                minQuantity = product.minQuantity,
                                trackingMetaData = RemoveFromCartProductTrackingMetaData(
                                    productName = product.name,
                                    price = product.price.unsafeValue,
                                    discount = product.discountInfo?.discount,
                                    available = !isQuantityLimited(product, productEvent?.quantity ?: 0)
                                )
                            ),
                            displayPaymentMethodsAndFees = displayPaymentMethodsAndFees,
                            addRemoveButton = when {
                                // Branch order matters: the quantity-limit check runs first, so a
                                // limited product shows Idle even when it already has items in the
                                // cart, and quantity 0 yields Initial only otherwise. The same
                                // check replaces isOutOfStock in the cart validation summary and,
                                // negated, sets available in the tracking data, so all three agree
                                // for a given quantity.
                                isQuantityLimited(product, productEvent?.quantity ?: 0) -> {
                                    // Product quantity is limited in cart, cannot be added
                                    AddRemoveState.Idle
                                }

                                (productEvent?.quantity ?: 0) == 0 -> {
                                    // Product is not added yet
                                    AddRemoveState.Initial
                                }

                                else -> {
                                    // Add stays enabled while the cart quantity is below the
                                    // smaller of maxQuantity and onHand; with maxQuantity 10 and
                                    // onHand 3, quantity 2 gives 2 < 3 and add is enabled, while
                                    // quantity 3 gives 3 < 3 and add is disabled.
                                    AddRemoveState.AddRemove(
                                        numberOfItems = productEvent?.quantity ?: 0,
                                        addEnabled = (productEvent?.quantity
                                            ?: 0) < min(product.maxQuantity, product.onHand)
                                    )
                                }
                            },
                            isBundle = product.isBundle,
                            bundleProducts = productDetails.run { product.bundleProducts }
                                ?.map { bundleProduct ->
                                    with(bundleProduct) {
                                        // Built from the bundle product's own fields.
                                        // discountBadges keeps only DiscountBadge entries, while
                                        // buildDescriptionBasic receives all badges along with the
                                        // name, caption and both prices. A null bundleProducts
                                        // list leaves the field null rather than empty.
                                        BundleProductItem(
                                            quantity = quantity,
                                            discountBadges = badges.filterIsInstance<Product.Badge.DiscountBadge>()
                                                .toBadgeItems(),
                                            caption = caption,
                                            id = id,
                                            name = name,
                                            discount = discountInfo?.originalPrice?.formatted,
                                            price = price.formatted,
                                            thumbnail = thumbnail,
                                            description = ProductCardDescriptions.buildDescriptionBasic(
                                                stringResources = stringResources,
                                                badges = badges.toBadgeItems(),
                                                name = name,
                                                caption = caption,
                                                price = price.formatted,
                                                priceWithoutDiscount = discountInfo?.originalPrice?.formatted
                                            ),
                                        )
                                    }
                                }
                                ?.toImmutableList()
                        )
                    }
                }
            }
        }
    }.collectLatest { }
}
