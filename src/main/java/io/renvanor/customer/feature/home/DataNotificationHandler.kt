/*
 * Reacts to data notifications paired with the pending basket ID. Every notification is logged
 * first. An order-created notice for the matching basket refreshes that order and emits a
 * thank-you effect. A payment-failed notice for the matching basket is logged as an error and
 * passed to the view model's failure handling. Notifications for other baskets, and all other
 * notification types, stop after the first log.
 */
package io.renvanor.customer.feature.home

import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotification
import timber.log.a.a_7 as Timber

class DataNotificationHandler(
    private val viewModel: HomeScreenContainerViewModel,
) : suspend (DataNotification, String?) -> Unit {
    /**
     * basketId is the latest pending basket ID; when it is null, a notification that carries a
     * non-null basket ID never matches.
     */
    override suspend fun invoke(notification: DataNotification, basketId: String?) {
        Timber.a(" $notification notification received")
        viewModel.logger.info("payment", "$notification notification received")
        if (notification is DataNotification.OrderCreated) {
            // Only react to notifications that belong to the pending basket
            if (notification.basketId != basketId) {
                return
            }
            Timber.a("Order creation received from notification")
            // The order is refreshed before logging and sending, so the thank-you effect reaches
            // the channel only after the refresh returns.
            viewModel.orderQueryRepository.refreshOrderDetails(
                notification.orderId,
            )
            viewModel.logger.info(
                "Payment succeeded!",
                "payment",
                mapOf("endpoint" to "OrderCreationNotification", "basketId" to basketId),
            )
            // send may suspend this handler until the channel accepts the effect.
            viewModel.thankYouChannel.send(HomeScreenContainerViewModel.HomeScreenEffect.ToThankYouScreen(notification.orderId))
        } else if (notification is DataNotification.PaymentFailed) {
            if (notification.basketId == basketId) {
                Timber.a("Payment error received from notification")
                viewModel.logger.error(
                    "Payment failed!",
                    "payment",
                    mapOf("endpoint" to "OrderCreationNotification", "basketId" to basketId),
                )
                viewModel.handlePaymentFailure(notification.failReason)
            }
        }
    }
}
