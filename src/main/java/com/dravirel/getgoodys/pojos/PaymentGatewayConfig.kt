/*
 * Wraps one payment option as a list row and turns its nullable paymentType into grouping flags,
 * an icon and a display label, with uid as the row's identity.
 */
package com.dravirel.getgoodys.pojos

import app.cart.AbstractListItem
import com.dravirel.getgoodys.R

class PaymentGatewayConfig(
    var uid: String,
    var label: String,
    var paymentType: PaymentMethod?,
    var key: String? = null,
    var gatewayName: String
) : AbstractListItem() {

    /**
     * True only for GOOGLE_PAY, PAYPAL and IDEAL; CREDIT, VENMO, APPLE_PAY, CASH, POS, SAVED and a
     * null paymentType all give false.
     */
    val isBraintree: Boolean
        get() = when (paymentType) {
            PaymentMethod.GOOGLE_PAY -> true
            PaymentMethod.PAYPAL -> true
            PaymentMethod.IDEAL -> true
            else -> false
        }


    /**
     * Only CASH and POS count as cash; every other type, including null, gives false.
     */
    val isCash: Boolean
        get() = when (paymentType) {
            PaymentMethod.CASH -> true
            PaymentMethod.POS -> true
            else -> false
        }

    override val identifier: String
        get() = uid

    /**
     * CREDIT, VENMO, APPLE_PAY and a null type have no drawable here and fall back to the parent's
     * icon.
     */
    override val itemIcon: Int
        get() = when (paymentType) {
            PaymentMethod.SAVED -> R.drawable.credit_card
            PaymentMethod.CASH -> R.drawable.cash
            PaymentMethod.POS -> R.drawable.pos
            PaymentMethod.PAYPAL -> R.drawable.paypal
            PaymentMethod.IDEAL -> R.drawable.ideal
            PaymentMethod.GOOGLE_PAY -> R.drawable.google_pay
            else -> super.itemIcon
        }
    /**
     * SAVED, IDEAL and unmatched types show the stored label, while the others use fixed text.
     */
    override val itemLabel: String
        get() = when (paymentType) {
            PaymentMethod.SAVED -> label
            PaymentMethod.CASH -> "CASH"
            PaymentMethod.POS -> "POS"
            PaymentMethod.PAYPAL -> "Paypal"
            PaymentMethod.IDEAL -> label
            PaymentMethod.GOOGLE_PAY -> "Google Pay"
            else -> label
        }


    override val colorizeIcon: Boolean
        get() = false


    enum class PaymentMethod {
        CASH, POS, CREDIT, SAVED, GOOGLE_PAY, VENMO, PAYPAL, IDEAL, APPLE_PAY
    }
}
