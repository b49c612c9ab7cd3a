/*
 * Each action is one request from the checkout screen; the data classes carry the inputs the
 * handler needs.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.common.payments.domain.PaymentMethod

/**
 * What the checkout screen asks of [CheckoutViewModel.dispatchAction].
 */
sealed class CheckoutAction {
    data class SelectIdealBank(val banks: BanksViewState) : CheckoutAction()
    /**
     * method may be null; methods is the full list it was chosen from.
     */
    data class SelectPaymentMethod(val method: PaymentMethod?, val methods: List<PaymentMethod>) : CheckoutAction()
    data class PayWithGooglePay(val merchantId: String) : CheckoutAction()
    object SaveDeliveryOptions : CheckoutAction()
    object BackToCart : CheckoutAction()
}
