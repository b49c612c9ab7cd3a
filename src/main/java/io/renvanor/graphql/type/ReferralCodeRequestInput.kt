/*
 * Input for the referral code request, holding only the required store id.
 */
package io.renvanor.graphql.type

data class ReferralCodeRequestInput(
  val storeId: String
)
