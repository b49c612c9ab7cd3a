package io.renvanor.customer.feature.checkout.presentation

/** The card screen's state as the add-card form (`AddCardForm`) takes it. */
internal typealias AddCardViewState = PaymentCardState
