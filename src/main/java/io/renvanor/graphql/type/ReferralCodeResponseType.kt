/*
 * Declares the ReferralCodeResponse object type by schema name, suppressing visibility errors for
 * the constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object ReferralCodeResponseType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("ReferralCodeResponse",
      emptyList(), emptyList(), emptyList())}
