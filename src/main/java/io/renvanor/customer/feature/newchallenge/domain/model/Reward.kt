/*
 * Holds a challenge reward: its display value, promo code, monetary amount and delivery instant.
 */
package io.renvanor.customer.feature.newchallenge.domain.model

import io.renvanor.customer.core.monetary.MonetaryAmount
import java.time.Instant

data class Reward(
  val value: String,
  val promoCode: String,
  val monetaryAmount: MonetaryAmount,
  val deliveryDate: Instant,
)
