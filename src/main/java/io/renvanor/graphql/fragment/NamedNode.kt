/*
 * Pairs a ChallengeCompletionStage name with a subtitle typed as the challenge query's stage
 * texts.
 */
package io.renvanor.graphql.fragment

import io.renvanor.graphql.ChallengeQuery
import io.renvanor.graphql.type.ChallengeCompletionStage

interface NamedNode {
  val subtitle: ChallengeQuery.Data.Challenge.ProfileScreenConfig.UserChallengeStage.Texts

  val name: ChallengeCompletionStage
}
