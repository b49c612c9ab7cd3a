/*
 * Address-update input: the address is required, while userUid defaults to absent.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class UpdateAddressInput(
  val address: CustomerAddressInput,
  val userUid: Optional<String?> = Optional.absent()
)
