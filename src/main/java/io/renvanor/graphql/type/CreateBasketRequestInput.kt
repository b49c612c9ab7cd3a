/*
 * Input for creating a basket; items, deviceId and storeId are required.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * No Optional field has a default, so every call must pass absent, null or a value.
 */
data class CreateBasketRequestInput(
  val basketItems: List<BasketRequestItemInput>,
  val deliveryLocation: Optional<GeoLocationInput?>,
  val deliveryType: Optional<DeliveryType?>,
  val deviceId: String,
  val riderTip: Optional<MonetaryAmountInput?>,
  val stage: Optional<BasketStage?>,
  val storeId: String
)
