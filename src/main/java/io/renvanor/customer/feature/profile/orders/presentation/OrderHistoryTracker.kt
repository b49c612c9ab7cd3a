package io.renvanor.customer.feature.profile.orders.presentation

/**
 * The order history screen's tracker; the view model holds it and calls nothing on it yet.
 */
class OrderHistoryTracker
