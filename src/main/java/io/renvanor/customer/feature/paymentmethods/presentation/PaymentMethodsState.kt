package io.renvanor.customer.feature.paymentmethods.presentation

/**
 * Only two states exist, and neither carries payment methods or an error.
 */
sealed class PaymentMethodsState {
    object Idle : PaymentMethodsState()
    object Loading : PaymentMethodsState()
}

/** The payment-methods view model's name for the sheet's actions. */
typealias PaymentMethodsAction = PaymentMethodsState
