/*
 * Validates every product of the current products banner and adds them to the cart as a group. The
 * banner is read from bannerFlow's replay cache, and a snackbar is sent if no products banner is
 * there. The validation result then picks one of three paths. It either opens the legal-age
 * dialog, warns that nothing can be added, or sends the available products to cartChannel. In that
 * last case it also shows the unavailable products or, if there are none, reloads favorites.
 */
package io.renvanor.customer.feature.banners

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.cart.domain.addtocart.ValidationResult
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.banners.domain.Banner
import java.math.BigDecimal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun BannerViewModel.processAddingMultipleProductsToCart() {
        // Only the first entry of the replay cache is read. An empty cache or a RegularBanner both
        // end here with the Shown snackbar.
        val productsBanner = bannerFlow.replayCache.firstOrNull() as? Banner.ProductsBanner ?: return eventChannel.send(
            BannerEvent.ShowSnackbar(SnackbarEvent.Shown),
        )

        when (val validationResult = validateMultipleProductsForCart.validateProducts(productsBanner.products)) {
            is ValidationResult.AgeConfirmationRequired -> {
                _dialogState.update {
                    // The dialog data carries a summary with the fixed identifier
                    // "multipleProducts" and empty, null or zero values elsewhere. The age
                    // restriction is resolved from the store's country.
                    DialogState.LegalAgeDialogState(
                        dialogData = CartValidationData(
                            productSummary = ProductSummary(
                                "multipleProducts",
                                "",
                                emptyList(),
                                null,
                                "",
                                null,
                                emptyList(),
                                emptyList(),
                                MonetaryAmount("", BigDecimal.valueOf(0), 0.0, ""),
                                null,
                                0,
                                0,
                                false,
                                false,
                                false,
                                0,
                                false,
                                emptyList(),
                            ),
                        ),
                        ageVerificationRestriction = ageRestrictionResolver.restrictionForCountry(
                            store.country,
                        ),
                    )
                }
            }

            ValidationResult.NoProductsToAdd -> eventChannel.send(BannerEvent.ShowSnackbar(SnackbarEvent.Warning))

            is ValidationResult.ReadyToAddToCart -> {
                // Available products are sent before unavailable ones are reported, so they reach
                // the cart even when some items are out of stock.
                cartChannel.send(validationResult.availableProducts)

                if (validationResult.unavailableProducts.isNotEmpty()) {
                    outOfStockState.update {
                        // first() requires every unavailable product to have at least one image.
                        OutOfStockState.Visible(
                            validationResult.unavailableProducts.map { product ->
                                UnavailableProduct(
                                    product.id,
                                    product.sku,
                                    product.price.formatted,
                                    product.images.first(),
                                )
                            }.toImmutableList(),
                        )
                    }
                } else {
                    // Favorites are reloaded only when nothing was unavailable. The reload runs in
                    // a separate coroutine on the default dispatcher, so this function does not
                    // wait for it.
                    viewModelScope.launch(dispatchers.default) {
                        loadFavorites()
                    }
                }
            }
        }
    }
