/*
 * Pairs a challenge completion stage with its texts, held untyped as Any.
 */
package io.renvanor.graphql.fragment

interface ChallengeStages {
  val name: io.renvanor.graphql.type.ChallengeCompletionStage
  val texts: Any
}
