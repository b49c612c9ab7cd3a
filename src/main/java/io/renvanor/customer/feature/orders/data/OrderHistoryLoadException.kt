/*
 * Error carrying the order-history page number that failed to load.
 */
package io.renvanor.customer.feature.orders.data

data class OrderHistoryLoadException(val page: Int) : Throwable("Cannot load order history at page $page")
