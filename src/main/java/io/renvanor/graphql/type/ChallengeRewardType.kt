/*
 * Describes the schema's ChallengeReward object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object ChallengeRewardType {
  val type: ObjectType = ObjectType(
    name = "ChallengeReward"
  )
}
