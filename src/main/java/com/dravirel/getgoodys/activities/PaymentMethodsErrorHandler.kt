/*
 * Failure callback for a payment-methods request: given the error, it records an "Adyen Payment
 * Methods Failed" event with the store id, the amount as text, the currency and the error's
 * message.
 */
package com.dravirel.getgoodys.activities

import app.analytics2.EventFactory
import app.analytics2.PaymentFailed
import app.cart.AppEvents
import com.dravirel.getgoodys.MarketplaceApplication

class PaymentMethodsErrorHandler(
    private val event: AppEvents.StartPaymentEvent,
    private val amount: Int,
    private val currency: String
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val tracker = MarketplaceApplication.getTracker()

        tracker.track(
            EventFactory.create("Adyen Payment Methods Failed", PaymentFailed(
            event.param.storeId,
            amount.toString(),
            currency,
            error.message))
        )
    }
}
