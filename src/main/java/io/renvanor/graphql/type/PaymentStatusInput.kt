/*
 * Payment-status input; both ids default to absent, so either may be omitted.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class PaymentStatusInput(
  val basketId: Optional<String?> = Optional.absent(),
  val paymentId: Optional<String?> = Optional.absent()
)
