package io.renvanor.customer.common.domain

/**
 * The analytics the view models report user actions to. The cart view model takes one but reports
 * through its cart tracker instead.
 */
interface AnalyticsRepository
