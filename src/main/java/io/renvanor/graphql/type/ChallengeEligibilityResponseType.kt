/*
 * Describes the schema's ChallengeEligibilityResponse object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object ChallengeEligibilityResponseType {
  val type: ObjectType = ObjectType(
    name = "ChallengeEligibilityResponse"
  )
}
