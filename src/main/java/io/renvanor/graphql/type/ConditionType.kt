/*
 * Maps the GraphQL enum ConditionType to Kotlin constants, each with its exact wire string.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ConditionType(val rawValue: String) {
  GREATER_THAN("GREATER_THAN"),
  LOWER_THAN("LOWER_THAN"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Schema descriptor naming only GREATER_THAN and LOWER_THAN; UNKNOWN__ is not part of it.
     */
    val type: EnumType = EnumType(
          name = "ConditionType",
          values = listOf(            ConditionType.GREATER_THAN.rawValue, 
            ConditionType.LOWER_THAN.rawValue
          )
    )
  }
}
