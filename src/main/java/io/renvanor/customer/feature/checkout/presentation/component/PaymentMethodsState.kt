/*
 * Closed set of three singleton payment-method states: Success, Failure and Idle.
 */
package io.renvanor.customer.feature.checkout.presentation.component

sealed class PaymentMethodsState {
    object Success : PaymentMethodsState()
    object Failure : PaymentMethodsState()
    object Idle : PaymentMethodsState()
}
