/*
 * Declares the DeleteCreditCardResult object type by schema name, suppressing visibility errors
 * for the constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object DeleteCreditCardResultType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("DeleteCreditCardResult",
      emptyList(), emptyList(), emptyList())}
