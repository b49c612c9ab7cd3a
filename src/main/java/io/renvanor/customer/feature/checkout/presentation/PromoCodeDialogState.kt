/*
 * Holds what the promo code dialog shows; the defaults describe a hidden, empty dialog with no
 * error and no loading.
 */
package io.renvanor.customer.feature.checkout.presentation

internal data class PromoCodeDialogState(
    val promoCode: String? = null,
    val isVisible: Boolean = false,
    val errorMessage: String? = null,
    val isButtonActive: Boolean = false,
    val isCloseVisible: Boolean = false,
    val isLoadingVisible: Boolean = false
) {
    // The names the checkout screen's promo code sheet reads.
    val code: String? get() = promoCode
    /**
     * These are read-only aliases that always follow the main properties, so a copy only needs to
     * set the main ones.
     */
    val error: String? get() = errorMessage
    val isLoading: Boolean get() = isLoadingVisible
}
