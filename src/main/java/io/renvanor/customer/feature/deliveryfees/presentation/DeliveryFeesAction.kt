package io.renvanor.customer.feature.deliveryfees.presentation

/**
 * Load opens the sheet; Retry follows an error. Both fetch the fees again.
 */
sealed class DeliveryFeesAction {
    object Load : DeliveryFeesAction()
    object Retry : DeliveryFeesAction()
}
