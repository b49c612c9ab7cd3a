/*
 * Input for the fee request, holding only the required store id.
 */
package io.renvanor.graphql.type

data class GetFeeRequestInput(
  val storeId: String
)
