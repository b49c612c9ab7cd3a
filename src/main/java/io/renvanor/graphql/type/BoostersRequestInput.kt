/*
 * Input with a required store id; deviceId has no default, so each caller passes Absent or a
 * Present value.
 */
package io.renvanor.graphql.type

data class BoostersRequestInput(
  val deviceId: com.apollographql.apollo3.api.Optional<String?>,
  val storeId: String
)
