/*
 * Holds the saved and the other payment method models as two separate lists.
 */
package com.adyen.checkout.dropin.ui.paymentmethods

data class PaymentMethodsListModel(
    val storedPaymentMethods: List<StoredPaymentMethodModel>,
    val paymentMethods: List<PaymentMethodModel>
)
