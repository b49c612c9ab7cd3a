/*
 * Runs the place-order flow for the next basket. It takes the first saved payment method marked
 * selected, logs and tracks the tap, then branches on the method type: Gateway needs a merchant id
 * before a gateway payment request is made, Issuer opens a bank selection sheet, and other types
 * go to handleOtherPayment. All state, logging and tracking go through the shared view model, so
 * this class keeps no state of its own.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethodType
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class PlaceOrderCoroutine(private val viewModel: CheckoutViewModel) {
    suspend fun placeOrder() {
        // With no basket there is nothing to order, so the call ends silently with no log,
        // tracking or dialog.
        val checkoutValue = viewModel.basketChannel.nextBasket() ?: return
        val paymentMethods: List<PaymentMethod>? =
            viewModel.paymentMethods.getSavedPaymentMethods()
        // If the list is null, empty or has no selected entry, selectedPayment is null and the
        // error branch below runs.
        val selectedPayment = paymentMethods?.firstOrNull { it.isSelected }
        val paymentTitleForLogs = selectedPayment?.title ?: "not yet selected"
        viewModel.coreLogger.warn(
            "Place order tapped", tag = "payment",
            fields = mapOf(
                "paymentMethod" to paymentTitleForLogs
            )
        )
        viewModel.checkoutTracker.trackCheckoutEntered(checkoutValue.id, selectedPayment?.title ?: "not yet selected")
        // Without a selected method, the payment-failed text is shown as an error dialog through
        // paymentError and no payment starts.
        if (selectedPayment == null) {
            Timber.a("PaymentMethod Not Selected")
            viewModel.checkoutTracker.trackPaymentMethodNotSelected(checkoutValue.id)
            val message =
                viewModel.resourceProvider.resources.getString(R.string.payments_checkout_error_payment_failed_body)
            viewModel.paymentError.value = CheckoutDialogState.Error(message)
            return
        }
        // A loading indicator already on screen is handled before the payment branch starts, and
        // the flow then continues either way.
        val loadingVisible = viewModel.checkoutState.value.isLoadingVisible
        if (loadingVisible) {
            viewModel.handleLoading()
        }
        viewModel.checkoutTracker.trackPaymentStarting(checkoutValue.id, selectedPayment.title)
        when (selectedPayment.type) {
            PaymentMethodType.Gateway -> {
                viewModel.checkoutState.update {
                    it.copy(checkoutButtonState = CheckoutButtonState.Loading(true, 1))
                }
                // The merchant id comes from the gateway configuration only when additionalInfo is
                // PaymentMethodAdditionalData; any other type, or a missing configuration, yields
                // null.
                val merchantId =
                    when (val dataObj = selectedPayment.additionalInfo) {
                        is PaymentMethodAdditionalData -> {
                            val configuration =
                                dataObj.configuration
                            configuration?.gatewayMerchantId
                        }
                        else -> null
                    }
                // A null merchant id is logged, tracked as a failed payment and shown through
                // showError, and no gateway request is made.
                if (merchantId == null) {
                    viewModel.coreLogger.error("Merchant id is null", "payment")
                    viewModel.checkoutTracker.trackPaymentFailed(
                        checkoutValue.id,
                        selectedPayment.title,
                        "MerchantId is null"
                    )
                    Timber.c("MerchantId shouldn't be null!!")
                    viewModel.showError()
                    return
                }
                val country = com.adyen.checkout.card.m.b(viewModel.userState.currentUser().shopperReference)
                viewModel.checkoutTracker.trackPaymentRequestWithCountry(
                    checkoutValue.id,
                    selectedPayment.title,
                    merchantId,
                    country
                )
                viewModel.requestGatewayPayment(merchantId, checkoutValue, country)
            }
            PaymentMethodType.Issuer -> {
                val dataObj = selectedPayment.additionalInfo as? PaymentMethodAdditionalData
                // Only the first detail entry's issuers are offered, and a missing detail leaves
                // the checkout state unchanged.
                val detail = dataObj?.details?.firstOrNull()
                if (detail != null) {
                    val state = viewModel.checkoutState.value
                    // Each issuer becomes a bank row; null items give an empty list, so the sheet
                    // can open with no banks.
                    val mappedItems =
                        detail.items?.map { issuer ->
                            BankViewState(
                                logoUrl = issuer.issuerLogoUrl,
                                name = issuer.name,
                                issuer = issuer.id,
                                isSelected = issuer.id == null,
                            )
                        }.orEmpty()
                    viewModel.checkoutState.value = state.copy(
                        bottomSheetState = CheckoutBottomSheetState.BankSelection(BanksViewState(mappedItems))
                    )
                }
            }
            else -> {
                viewModel.handleOtherPayment(selectedPayment, null, null)
            }
        }
    }

}
