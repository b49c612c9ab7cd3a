package io.renvanor.customer.common.payments.domain

/**
 * SearchViewModel names the store-status (payment availability) checker PaymentsFeature.
 */
typealias PaymentsFeature = StoreStatusChecker
