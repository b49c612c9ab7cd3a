/*
 * Enumerates challenge completion stages, each rawValue equal to its constant's name.
 */
package io.renvanor.graphql.type

enum class ChallengeCompletionStage(val rawValue: String) {
  COMPLETE("COMPLETE"),
  IN_PROGRESS("IN_PROGRESS"),
  NEW("NEW"),
  /**
   * UNKNOWN__ is the only constant missing from the array of names passed below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ChallengeCompletionStage",
        com.facebook.internal.security.b.N(arrayOf(       "COMPLETE",
          "IN_PROGRESS",
          "NEW"
        )))
  }
}
