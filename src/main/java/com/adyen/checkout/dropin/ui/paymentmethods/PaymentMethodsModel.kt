/*
 * Mutable holder for saved and other payment methods, both starting as empty lists.
 */
package com.adyen.checkout.dropin.ui.paymentmethods

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

internal class PaymentMethodsModel {
    var storedPaymentMethods: List<PaymentMethod> = ArrayList()
    var paymentMethods: List<PaymentMethod> = ArrayList()
}
