/*
 * Input naming the address to delete; userUid defaults to Absent, so it is omitted unless given.
 */
package io.renvanor.graphql.type

data class DeleteAddressInput(
  val addressId: String,
  val userUid: com.apollographql.apollo3.api.Optional<String?> = com.apollographql.apollo3.api.Optional.Absent
)
