/*
 * Address is required; userUid defaults to Optional.Absent, so it is omitted unless set.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class SaveAddressInput(
  val address: CustomerAddressInput,
  val userUid: Optional<String?> = Optional.Absent
)
