/*
 * Input object carrying a challenge id and tncLocale string, both required and non-null.
 */
package io.renvanor.graphql.type

data class ChallengeInput(
  val challengeId: String,
  val tncLocale: String
)
