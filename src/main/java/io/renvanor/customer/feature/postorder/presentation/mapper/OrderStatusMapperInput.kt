/*
 * Bundles the date formatter and resource provider for order status mapping.
 */
package io.renvanor.customer.feature.postorder.presentation.mapper

class OrderStatusMapperInput(
    val dateFormatter: DateFormatter,
    val resourceProvider: ResourceProvider
)
