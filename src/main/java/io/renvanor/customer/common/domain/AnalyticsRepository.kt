package io.renvanor.customer.common.domain

/**
 * The view models take the cart-add domain (which reports the product actions it runs) under this
 * name; ProductActionProcessor holds it.
 */
typealias AnalyticsRepository = ProductActionProcessor
