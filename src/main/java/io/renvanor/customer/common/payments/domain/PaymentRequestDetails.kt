/*
 * Gathers what a payment request needs: store, customer, user, basket, chosen method, dravirelCode
 * and delivery instructions. A no-argument constructor fills every field with empty or zero
 * values.
 */
package io.renvanor.customer.common.payments.domain

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel
import io.renvanor.customer.feature.checkout.domain.UnavailableDeliveryInstructions
import io.renvanor.customer.feature.checkout.domain.model.PaymentMethodBO
import java.math.BigDecimal

/**
 * paymentDeliveryInstructions is a nullable list of nullable strings, the same element type that
 * submitDeliveryInstructions takes.
 */
data class PaymentRequestDetails(
    val storeId: String,
    val customerEmail: String,
    val userId: String,
    val basketId: String,
    val basket: Basket,
    val paymentMethodBO: PaymentMethodBO,
    val dravirelCode: String,
    val paymentDeliveryInstructions: List<String?>?
) {
    /**
     * Sets the top-level ids to empty strings. The basket inside carries the literal ids
     * "basketId" and "storeId", zero EUR amounts and all delivery options off, so its ids differ
     * from the outer fields.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        Basket(
            "basketId",
            "storeId",
            false,
            listOf(),
            MonetaryAmount(
                "EUR",
                BigDecimal.ZERO,
                0.0,
                "0,0"
            ),
            null,
            null,
            listOf(),
            null,
            MonetaryAmount(
                "EUR",
                BigDecimal.ZERO,
                0.0,
                "0,0"
            ),
            null,
            null,
            listOf(),
            DeliveryInstructionsModel(
                callWhenArrive = false,
                dontRingBell = false,
                leaveAtDoor = false,
                note = "",
                unavailableDeliveryInstructions = UnavailableDeliveryInstructions(
                    leaveAtDoor = false
                )
            ),
            true,
            listOf(),
            "",
            listOf()
        ),
        PaymentMethodBO(""),
        "",
        null
    )
}
