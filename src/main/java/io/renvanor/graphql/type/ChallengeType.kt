package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ChallengeType(
  val rawValue: String
) {
  BIWEEKLY("BIWEEKLY"),
  MONTHLY("MONTHLY"),
  /**
   * Not part of the schema's values; stands for a value this client doesn't know.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * values must list every constant except UNKNOWN__, each spelled as its rawValue.
   */
  companion object {
    val type: EnumType = EnumType(
      name = "ChallengeType",
      values = listOf(
        "BIWEEKLY",
        "MONTHLY"
      )
    )
  }
}
