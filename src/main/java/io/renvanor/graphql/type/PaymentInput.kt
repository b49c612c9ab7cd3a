/*
 * Basket, address and method are required; additionalData and amount may be Absent, omitting them
 * from the request.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class PaymentInput(
  val additionalData: Optional<String?>,
  val amount: Optional<MonetaryAmountInput?>,
  val basketId: String,
  val deliveryAddressId: String,
  val paymentMethod: PaymentMethodType
)
