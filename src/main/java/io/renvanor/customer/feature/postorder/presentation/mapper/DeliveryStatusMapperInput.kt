/*
 * Bundles the date formatter and resource provider for delivery status mapping.
 */
package io.renvanor.customer.feature.postorder.presentation.mapper

class DeliveryStatusMapperInput(
    val dateFormatter: DateFormatter,
    val resourceProvider: ResourceProvider
)
