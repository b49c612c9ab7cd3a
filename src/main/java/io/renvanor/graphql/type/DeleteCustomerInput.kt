/*
 * Input whose two fields both default to Absent, so an empty constructor call sends neither field;
 * Present(null) sends null.
 */
package io.renvanor.graphql.type

data class DeleteCustomerInput(
  val isTemporaryUser: com.apollographql.apollo3.api.Optional<Boolean?> =
      com.apollographql.apollo3.api.Optional.Absent,
  val userUid: com.apollographql.apollo3.api.Optional<String?> = com.apollographql.apollo3.api.Optional.Absent
)
