package io.renvanor.customer.common.payments.domain

/**
 * The view models name the store-status (payment availability) checker PaymentsRepository.
 */
typealias PaymentsRepository = StoreStatusChecker
